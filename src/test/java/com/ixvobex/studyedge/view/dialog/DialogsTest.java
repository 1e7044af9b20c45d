package com.ixvobex.studyedge.view.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.model.studyedge.model.video.ResourcePermissionError;
import com.ixvobex.studyedge.view.activity.DrawerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the permission message, shown over DrawerActivity. The avatar dialog (job 15):
 * DrawerActivityTest.
 */
public class DialogsTest extends StandInTest {

    private DrawerActivity activity() {
        return Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    // ---- job 16 ----

    private final StringBuilder clicks = new StringBuilder();

    private final MessagePermissionDialog.GetDialogButton listener = new MessagePermissionDialog.GetDialogButton() {
        public void onPositiveButton() {
            clicks.append("positive ");
        }

        public void onLoginClicked() {
            clicks.append("login ");
        }

        public void onPurchaseClick() {
            clicks.append("purchase ");
        }
    };

    private AlertDialog permission(String json, boolean withListener) {
        DrawerActivity activity = activity();
        ResourcePermissionError errors = gson.fromJson(json, ResourcePermissionError.class);
        MessagePermissionDialog dialog = withListener ? MessagePermissionDialog.newInstance(activity, errors, listener)
                : MessagePermissionDialog.newInstance(activity, errors);
        dialog.show(activity.getSupportFragmentManager(), "permission");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String popup(String... actionsAndLabels) {
        StringBuilder buttons = new StringBuilder();
        for (int k = 0; k < actionsAndLabels.length; k += 2) {
            buttons.append(k == 0 ? "" : ",").append("{\"action\":\"").append(actionsAndLabels[k])
                    .append("\",\"label\":\"").append(actionsAndLabels[k + 1]).append("\"}");
        }
        return "{\"popup\":{\"title\":\"Unlock\",\"message\":\"You have &lt;b&gt;2&lt;/b&gt; tokens\",\"button\":[" + buttons + "]},\"payment\":\"unused\"}";
    }

    @Test
    public void job16_paymentMessage() {
        AlertDialog dialog = permission("{\"payment\":\"No tokens left.\"}", true);
        assertEquals(ctx.getString(R.string.msg_sorry), text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("No tokens left.", text(dialog, android.R.id.message));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(ctx.getString(R.string.text_got_it), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void job16_popupConfirmRememberContinue() {
        AlertDialog dialog = permission(popup("confirm", "Use a token", "remember", "Don't ask again", "continue", "Unlock"), true);
        assertEquals("Unlock", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("You have 2 tokens", text(dialog, android.R.id.message));
        assertEquals("Use a token", text(dialog, R.id.cbtxtv_confirm));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.content_remember).getVisibility());
        View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Unlock", ((TextView) positive).getText().toString());
        assertFalse(positive.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.rb_confirm)).setChecked(true);
        assertTrue(positive.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.rb_remember)).setChecked(true);
        positive.performClick();
        assertEquals("positive ", clicks.toString());
        assertTrue(PreferencesManager.getInstance().getBoolean("remember_token"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void job16_buyNowLoginAndClose() {
        AlertDialog buy = permission(popup("buynow", "Buy now", "close", "Not now"), false);
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(buy.isShowing());
        assertEquals("Not now", buy.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        buy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(buy.isShowing());

        AlertDialog login = permission(popup("login", "Sign in", "close", "Not now"), false);
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(login.isShowing());

        buy = permission(popup("buynow", "Buy now", "close", "Not now"), true);
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(buy.isShowing());
        login = permission(popup("login", "Sign in"), true);
        assertEquals(View.GONE, login.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(login.isShowing());
        assertEquals("purchase login ", clicks.toString());
    }
}
