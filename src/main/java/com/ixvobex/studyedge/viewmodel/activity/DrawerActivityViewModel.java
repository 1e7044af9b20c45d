package com.ixvobex.studyedge.viewmodel.activity;

/**
 * Handler of the main screen's layout (activity_drawer).
 */
public class DrawerActivityViewModel extends BaseActivityViewModel {
}
