/*
 * Holds the school and subject choices in the shared preferences, not in the view model, so every
 * screen's view model reads the same values, and the values outlive the instance. Logout is handed
 * to the SessionManager.
 */
package com.ixvobex.studyedge.viewmodel.activity;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.SessionManager;

/**
 * Base of the screens' view models: the chosen school and subject, kept in the preferences, and
 * logout.
 */
public class BaseActivityViewModel extends ViewModel {

    private static final String KEY_SCHOOL_ID = "key_school_id";
    private static final String KEY_SUBJECT_ID = "key_subject_id";

    public int getSubjectId() {
        return PreferencesManager.getInstance().getInt(KEY_SUBJECT_ID);
    }

    public int getSchoolId() {
        return PreferencesManager.getInstance().getInt(KEY_SCHOOL_ID);
    }

    /**
     * Written at once, so a getSchoolId call on any view model afterwards returns this value.
     */
    public void setToPreferencesSchoolId(int schoolId) {
        PreferencesManager.getInstance().putInt(KEY_SCHOOL_ID, schoolId);
    }

    public void setToPreferencesSubjectId(int subjectId) {
        PreferencesManager.getInstance().putInt(KEY_SUBJECT_ID, subjectId);
    }

    public void logOut(Context context) {
        SessionManager.getInstance().logOut(context);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onDestroy() {
    }
}
