package com.ixvobex.studyedge.viewmodel.activity;

import androidx.lifecycle.ViewModel;

/**
 * Handler of the main screen's layout (activity_drawer).
 */
public class DrawerActivityViewModel extends ViewModel {
}
