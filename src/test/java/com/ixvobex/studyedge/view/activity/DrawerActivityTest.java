/*
 * Robolectric tests of the main drawer screen, built on StandInTest, whose helpers ctx, server,
 * mainScreen, started, await, names and db are used here. Each test opens the main screen, acts
 * through the drawer menu, the subject button or a dialog, and then checks the views, the intents
 * that were started and the server-side data read through db. select fires a menu item and idles
 * the looper. assertRows idles and then awaits the row names. binding reaches the generated layout
 * binding from the R.id.dim view.
 */
package com.ixvobex.studyedge.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.databinding.ActivityDrawerBinding;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.screen.splash.SplashActivity;
import com.ixvobex.studyedge.view.activity.studyedge.LoginActivity;
import com.ixvobex.studyedge.view.dialog.AvatarDialogFragment;
import com.ixvobex.studyedge.view.fragment.studyedge.SubjectListFragment;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from the launcher, signed in as Ana with Algebra chosen: the splash opens the main
 * screen on the subject's folder, and the drawer's entries (saved videos, avatar, log out) and the
 * subject switcher act on it.
 */
public class DrawerActivityTest extends StandInTest {

    /**
     * Shadow of the application, used to take started activities off its queue, such as the
     * GET_CONTENT request.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Takes the next started intent and asserts which class it targets; the intent is returned so
     * a test can build that activity or answer it with a result.
     */
    private Intent next(Class<?> started) {
        Intent intent = started();
        assertEquals(started.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * findBinding starts from a view inside the bound layout; R.id.dim is one such view in the
     * drawer layout.
     */
    private static ActivityDrawerBinding binding(DrawerActivity activity) {
        return DataBindingUtil.findBinding(activity.findViewById(R.id.dim));
    }

    /**
     * Gives the view an exact 480×800 px measure and layout, so that a RecyclerView or ViewPager
     * creates the child views that getChildAt and the adapters reach.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private void assertRows(DrawerActivity activity, String rows) {
        // Idles first so posted work runs before the row names are polled.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> names(activity).equals(rows));
    }

    private void select(DrawerActivity activity, int item) {
        // performIdentifierAction runs the item's action as a tap would; flag 0 asks for nothing
        // more.
        binding(activity).navigationTop.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensTheMainScreenOnTheSubjectsFolder() {
        // The manifest's launcher entry is the splash screen, the start of the path that leads to
        // the main screen.
        assertEquals(SplashActivity.class.getName(), ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()).getComponent().getClassName());
        DrawerActivity activity = mainScreen();
        assertRows(activity, "Linear equations, What is a variable");
        assertEquals("Algebra", binding(activity).txtvTitle.getText().toString());
        TextView tokens = activity.findViewById(R.id.txtv_tokens);
        // The token text is filled in asynchronously, so it is awaited before being compared.
        await(() -> tokens.getText().length() > 0);
        assertEquals("Tokens: 2", tokens.getText().toString());
    }

    @Test
    public void savedVideosUpReloadsTheFolder() {
        DrawerActivity activity = mainScreen();
        // Kept so the test can show afterwards that the folder came back as a new fragment.
        Object folder = activity.getFragment();
        select(activity, R.id.nav_saved_videos);
        Intent intent = next(SavedVideosActivity.class);
        SavedVideosActivity saved = Robolectric.buildActivity(SavedVideosActivity.class, intent).setup().get();
        // Up arrives as android.R.id.home and finishes the saved-videos screen.
        shadowOf(saved).clickMenuItem(android.R.id.home);
        assertTrue(saved.isFinishing());
        // Robolectric does not deliver results between activities itself; receiveResult hands the
        // finished screen's result code and intent to the drawer.
        shadowOf(activity).receiveResult(intent, shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        assertRows(activity, "Linear equations, What is a variable");
        // The same row names, shown by a different fragment: the folder was reloaded, not kept.
        assertNotSame(folder, activity.getFragment());
    }

    @Test
    public void avatarPickerSelectsAndUploadsAChosenPhoto() throws Exception {
        DrawerActivity activity = mainScreen();
        select(activity, R.id.nav_avatar);
        AvatarDialogFragment dialog = (AvatarDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("avatar");
        RecyclerView grid = dialog.getDialog().findViewById(R.id.rv_list_avatars);
        await(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getItemCount());
        // A second layout after the click makes the grid rebind, so the changed selected state can
        // be read from the children.
        layout(grid);
        grid.getChildAt(1).performClick();
        layout(grid);
        assertTrue(grid.getChildAt(1).isSelected());
        assertFalse(grid.getChildAt(0).isSelected());

        // A temporary file with four known bytes; the pictures table later has to contain their
        // Base64 form, which shows that the file's content was uploaded.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        dialog.getDialog().findViewById(R.id.btn_choose_photo).performClick();
        Intent choose = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        // Answers the GET_CONTENT request the way a picker would, with a file Uri and RESULT_OK.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Select is disabled while the upload is running and enabled again once it has finished,
        // as the await below expects.
        assertFalse(dialog.getDialog().findViewById(R.id.btn_select).isEnabled());
        await(() -> db("pictures").contains(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3, 4})));
        await(() -> dialog.getDialog().findViewById(R.id.btn_select).isEnabled());
        // The server now records, for user 1, a profilePic that points at pictures/1 on
        // server.url().
        assertTrue(db("users", 1).contains("\"profilePic\":\"" + server.url() + "pictures/1\""));
        dialog.getDialog().findViewById(R.id.btn_select).performClick();
        await(() -> !dialog.isAdded());
        // Pressing Select closes the dialog and saves that same URL in the preferences under
        // "profilePic".
        assertEquals(server.url() + "pictures/1", PreferencesManager.getInstance().getString("profilePic"));
    }

    @Test
    public void avatarPickerWithoutNetworkAsksNothing() {
        // The session is replaced before the screen opens, with user 2 and canUploadPicture set to
        // false.
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-ben\",\"canUploadPicture\":false,\"userInfo\":{\"useraccountId\":2}}");
        DrawerActivity activity = mainScreen();
        assertRows(activity, "Linear equations, What is a variable");
        // The number of requests served so far; an equal count at the end shows that opening the
        // picker sent no request.
        int served = server.served();
        // A null active network reads as having no connection.
        shadowOf(ctx.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        select(activity, R.id.nav_avatar);
        AvatarDialogFragment dialog = (AvatarDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("avatar");
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.ll_content_upload_image).getVisibility());
        // The first shown dialog is the message dialog, whose text is the no-connection string.
        TextView message = org.robolectric.shadows.ShadowDialog.getShownDialogs().get(0).findViewById(android.R.id.message);
        assertEquals(ctx.getString(R.string.text_no_connection), message.getText().toString());
        assertEquals(served, server.served());
    }

    @Test
    public void logOutEndsTheSessionOnTheBackend() {
        DrawerActivity activity = mainScreen();
        select(activity, R.id.nav_log_out);
        next(LoginActivity.class);
        assertNull(SessionManager.getInstance().getUserSession());
        // The token is removed on the server asynchronously, after the app has already moved to
        // the login screen.
        await(() -> !db("tokens").contains("tok-ana"));
    }

    @Test
    public void aPickedSubjectIsPostedAndItsFolderShown() {
        DrawerActivity activity = mainScreen();
        binding(activity).buttonSubjects.performClick();
        ViewPager pager = activity.findViewById(R.id.vp_subjects);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Lays out the whole window so that the pager creates its adapter pages.
        layout(activity.getWindow().getDecorView());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("College courses High school courses", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1));
        // instantiateItem returns the fragment for tab 0, whose root view is the ListView of
        // subjects.
        ListView subjects = (ListView) ((SubjectListFragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        await(() -> subjects.getAdapter() != null);
        assertEquals("Biology", subjects.getAdapter().getItem(1));
        // Position 1 with id 1, the Biology entry; no item view is passed.
        subjects.performItemClick(null, 1, 1);
        // The choice is posted to the server, where user 1's record gets subjectId 2.
        await(() -> db("users", 1).contains("\"subjectId\":2"));
        assertRows(activity, "Cells");
        // The subject id kept in the preferences follows the choice as well.
        assertEquals(2, new BaseActivityViewModel().getSubjectId());
        assertEquals("Biology", binding(activity).txtvTitle.getText().toString());
        assertEquals(View.GONE, pager.getVisibility());
    }
}
