/*
 * Wraps a FirebaseAnalytics instance supplied by the caller and reports screen views to it.
 */
package com.ixvobex.studyedge.application.manager;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's analytics through Firebase Analytics.
 */
public class AnalyticsManager {

    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsManager(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Reports the screen the activity shows under the given name.
     */
    public void logScreen(Activity activity, String screenName) {
        // The null third argument leaves the screen class override unset, so Firebase records the
        // activity's class name.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }
}
