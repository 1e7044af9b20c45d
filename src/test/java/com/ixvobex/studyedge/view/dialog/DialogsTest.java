package com.ixvobex.studyedge.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.studyedge.model.video.ResourcePermissionError;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.viewmodel.fragment.AvatarFragmentViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15 and 16: the avatar dialog and the permission message, shown over DrawerActivity.
 */
public class DialogsTest extends StandInTest {

    private DrawerActivity activity() {
        return Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    private AvatarDialogFragment showAvatars(DrawerActivity activity) {
        AvatarDialogFragment dialog = AvatarDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "avatar");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
    }

    @Test
    public void job15_avatarsLoadSelectAndUpload() throws Exception {
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-ana\",\"canUploadPicture\":true,\"userInfo\":{\"useraccountId\":1}}");
        DrawerActivity activity = activity();
        AvatarDialogFragment dialog = showAvatars(activity);
        RecyclerView grid = dialog.getDialog().findViewById(R.id.rv_list_avatars);
        await(() -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.ll_content_upload_image).getVisibility());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        layout(grid);
        grid.getChildAt(1).performClick();
        layout(grid);
        AvatarFragmentViewModel viewModel = ViewModelProviders.of(activity).get(AvatarFragmentViewModel.class);
        assertEquals(server.url() + "media/avatar-2.png", viewModel.getAvatarSelectedImage());
        assertTrue(grid.getChildAt(1).isSelected());
        assertFalse(grid.getChildAt(0).isSelected());

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        dialog.handleChosenPhotoResult(activity, new Intent().setData(Uri.fromFile(photo)));
        assertFalse(dialog.getDialog().findViewById(R.id.btn_select).isEnabled());
        await(() -> db("pictures").contains(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3, 4})));
        await(() -> (server.url() + "pictures/1").equals(viewModel.getAvatarSelectedImage()));
        assertTrue(db("users", 1).contains("\"profilePic\":\"" + server.url() + "pictures/1\""));
        assertTrue(dialog.getDialog().findViewById(R.id.btn_select).isEnabled());

        dialog.getDialog().findViewById(R.id.btn_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.url() + "pictures/1", PreferencesManager.getInstance().getString("profilePic"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void job15_noNetworkShowsNoConnectionDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-ben\",\"canUploadPicture\":false,\"userInfo\":{\"useraccountId\":2}}");
        AvatarDialogFragment dialog = showAvatars(activity());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.ll_content_upload_image).getVisibility());
        Dialog alert = ShadowDialog.getShownDialogs().get(0);
        assertEquals(ctx.getString(R.string.text_no_connection), text(alert, android.R.id.message));
        assertEquals(0, server.served());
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
