/*
 * Stores the login answer as raw JSON under one preferences key and parses it again with Gson on
 * every read, so each getUserSession call returns a new Data object. PreferencesManager must be
 * initialised before any method here runs.
 */
package com.ixvobex.studyedge.manager;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixvobex.studyedge.model.login.Data;
import com.ixvobex.studyedge.view.activity.studyedge.LoginActivity;

/**
 * Keeps the signed-in user's login data (the JSON of model.login.Data) in the preferences.
 */
public class SessionManager {

    private static final String KEY_LOGIN_DATA = "key_login_data";
    private static SessionManager instance;

    public static SessionManager getInstance() {
        // The instance is created lazily on first use and holds no state of its own; all of its
        // data lives in preferences.
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void saveLogInData(String json) {
        // The JSON is stored as given and is not checked until getUserSession parses it.
        PreferencesManager.getInstance().putString(KEY_LOGIN_DATA, json);
    }

    /**
     * The saved login data, or null when nobody is signed in.
     */
    public Data getUserSession() {
        String json = PreferencesManager.getInstance().getString(KEY_LOGIN_DATA);
        // An empty string counts as signed out, and any other text is parsed into Data.
        return json.isEmpty() ? null : new Gson().fromJson(json, Data.class);
    }

    /**
     * Forgets the login data and opens the login screen as a new task.
     */
    public void logOut(Context context) {
        // The key is removed before the login screen starts, so that screen already finds no
        // session.
        PreferencesManager.getInstance().remove(KEY_LOGIN_DATA);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows a non-Activity context to start the screen, and CLEAR_TASK then finishes
        // the activities already in that task, so Back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
