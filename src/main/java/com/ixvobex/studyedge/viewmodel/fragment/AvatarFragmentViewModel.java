package com.ixvobex.studyedge.viewmodel.fragment;

import androidx.lifecycle.ViewModel;

/**
 * Handler of the avatar dialog's layout (dialog_fragment_avatar).
 */
public class AvatarFragmentViewModel extends ViewModel {
}
