/*
 * Checks MessagePermissionDialog in two ways. First, user 1 taps a locked video on
 * DrawerActivity's main screen, and the server answers with a token popup, a no-tokens error or an
 * expired-access purchase offer. Second, the dialog is built directly from a hand-written
 * ResourcePermissionError and shown over a fresh DrawerActivity. In the direct tests, listener
 * records its callbacks into clicks, so a test can tell which callback fired, if any. setAna edits
 * user 1 on the server, under its db lock, before the tap, and so changes what the server answers.
 */
package com.ixvobex.studyedge.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.model.studyedge.model.video.ResourcePermissionError;
import com.ixvobex.studyedge.screen.splash.SplashActivity;
import com.ixvobex.studyedge.stub.billing.BillingStandIn;
import com.ixvobex.studyedge.view.activity.DrawerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The permission message (MessagePermissionDialog), shown over DrawerActivity. The avatar dialog:
 * DrawerActivityTest.
 */
public class DialogsTest extends StandInTest {

    /**
     * Sets up a new DrawerActivity on every call, so each dialog from permission gets its own
     * host.
     */
    private DrawerActivity activity() {
        return Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    /**
     * JUnit creates a new test instance for each test, so this starts empty every time.
     */
    private final StringBuilder clicks = new StringBuilder();

    /**
     * Appends each callback's name followed by a space.
     */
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

    /**
     * With withListener false the dialog has no callbacks to call. Idling the main looper lets the
     * fragment transaction run, so getDialog returns the shown dialog.
     */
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

    /**
     * Takes label pairs with the action first: popup("login", "Sign in") yields one button object,
     * and two pairs are joined by a comma.
     */
    private static String popup(String... actionsAndLabels) {
        StringBuilder buttons = new StringBuilder();
        for (int k = 0; k < actionsAndLabels.length; k += 2) {
            buttons.append(k == 0 ? "" : ",").append("{\"action\":\"").append(actionsAndLabels[k])
                    .append("\",\"label\":\"").append(actionsAndLabels[k + 1]).append("\"}");
        }
        return "{\"popup\":{\"title\":\"Unlock\",\"message\":\"You have &lt;b&gt;2&lt;/b&gt; tokens\",\"button\":[" + buttons + "]},\"payment\":\"unused\"}";
    }

    /** Ana taps "Graphing lines" (video 102, not free) in the main screen's sub-folder: the dialog it shows. */
    private AlertDialog graphingLines(DrawerActivity drawer) {
        // Opens the sub-folder, then taps the locked video; the server's permission answer arrives
        // asynchronously, hence the wait for a dialog.
        tap(drawer, "Linear equations");
        tap(drawer, "Graphing lines");
        await(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * JsonObject.add replaces an existing member of the same name, so this overwrites user 1's
     * field.
     */
    private void setAna(String key, Object value) {
        synchronized (server.db()) {
            server.find("users", 1).add(key, gson.toJsonTree(value));
        }
    }

    @Test
    public void popupContinueSpendsATokenAndPlays() {
        DrawerActivity drawer = mainScreen();
        AlertDialog dialog = graphingLines(drawer);
        assertEquals("Unlock \"Graphing lines\"", text(dialog, androidx.appcompat.R.id.alertTitle));
        // With 2 tokens the popup offers one, and the positive button stays disabled until the
        // confirm box is checked.
        assertEquals("Use 1 of my 2 tokens", text(dialog, R.id.cbtxtv_confirm));
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((CheckBox) dialog.findViewById(R.id.rb_confirm)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.rb_remember)).setChecked(true);
        // With remember checked, remember_token is stored. The click spends a token and starts
        // VideoActivity for video 102, subject 1.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(PreferencesManager.getInstance().getBoolean("remember_token"));
        Intent play = started();
        assertEquals("102 1 " + server.url() + "media/lesson.mp4", play.getIntExtra("VideoId", 0) + " "
                + play.getIntExtra("subjectID", 0) + " " + play.getStringExtra("videoUrl"));
        // The server now holds 2 - 1 = 1 token, and the drawer's token label refreshes to match.
        assertTrue(db("users", 1).contains("\"availableTokens\":1,"));
        await(() -> "Tokens: 1".contentEquals(((TextView) drawer.findViewById(R.id.txtv_tokens)).getText()));
    }

    @Test
    public void paymentErrorSaysSorryAndNothingPlays() {
        // With 0 tokens the server answers with a payment error instead of the popup.
        setAna("availableTokens", 0);
        AlertDialog dialog = graphingLines(mainScreen());
        assertEquals(ctx.getString(R.string.msg_sorry), text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("Your plan does not include this video and you have no tokens left.", text(dialog, android.R.id.message));
        // Only the got-it button remains; it closes the dialog and starts nothing.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(ctx.getString(R.string.text_got_it), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void buyNowLeavesItLocked() {
        DrawerActivity drawer = mainScreen();
        // An expired access field makes the server answer with the access-ended purchase offer.
        setAna("accessUntil", "2024-04");
        AlertDialog dialog = graphingLines(drawer);
        assertEquals("Access ended", text(dialog, androidx.appcompat.R.id.alertTitle));
        // Buy now with nothing paid shows the not-paid toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ctx.getString(R.string.msg_purchase_not_paid), ShadowToast.getTextOfLatestToast());
        // Paid in the store, the video still waits for the backend, which knows of no purchase.
        BillingStandIn.setPaid("video_102");
        // A second tap gives a new dialog. Its positive button checks with the server, which still
        // refuses, so the access-ended dialog returns, no video starts and the token count stays
        // at 2.
        tap(drawer, "Graphing lines");
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog renew = ShadowDialog.getLatestDialog();
        ((AlertDialog) renew).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> ShadowDialog.getLatestDialog() != renew);
        assertEquals("Access ended", text(ShadowDialog.getLatestDialog(), androidx.appcompat.R.id.alertTitle));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(db("users", 1).contains("\"availableTokens\":2,"));
    }

    @Test
    public void aDialogThatTheSystemRebuildsIsNotShownAgain() {
        // SplashActivity runs first, so DrawerActivity is built from the Intent the splash screen
        // starts.
        Robolectric.buildActivity(SplashActivity.class, ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup();
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class, started()).setup();
        graphingLines(drawer.get());
        // After recreation no fragment is tagged permission, so the dialog is dropped, not
        // restored.
        drawer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(drawer.get().getSupportFragmentManager().findFragmentByTag("permission"));
    }

    @Test
    public void buyNowLoginAndClose() {
        // Without a listener, buy now keeps the dialog open. The close action's label goes on the
        // negative button, which dismisses it.
        AlertDialog buy = permission(popup("buynow", "Buy now", "close", "Not now"), false);
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(buy.isShowing());
        assertEquals("Not now", buy.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        buy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(buy.isShowing());

        AlertDialog login = permission(popup("login", "Sign in", "close", "Not now"), false);
        // Without a listener, login also leaves the dialog open.
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(login.isShowing());

        // With only a login button and a listener, the positive button is hidden, yet a click
        // still calls onLoginClicked once and closes the dialog.
        login = permission(popup("login", "Sign in"), true);
        assertEquals(View.GONE, login.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(login.isShowing());
        assertEquals("login ", clicks.toString());
    }
}
