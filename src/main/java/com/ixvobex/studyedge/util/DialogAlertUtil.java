/*
 * Two-step dialog helpers: create returns an unshown builder with the title and message set, and
 * show displays it after the caller has added buttons, as LoginActivity.showAlert does.
 */
package com.ixvobex.studyedge.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds and shows the app's alert dialogs; callers add their buttons in between.
 */
public class DialogAlertUtil {

    public static AlertDialog.Builder create(String title, String message, Context context) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    public static void show(AlertDialog.Builder builder) {
        builder.show();
    }
}
