package com.ixvobex.studyedge.screen.splash;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.view.activity.SavedVideosActivity;
import com.ixvobex.studyedge.view.activity.studyedge.LoginActivity;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's splash screen loads the session and the folder through its view model
 * (signed in as Ana unless a test says otherwise), logs out or shows the dialogs, and opens the
 * saved videos offline. Going on into the app: DrawerActivityTest.
 */
public class SplashActivityTest extends StandInTest {

    @Test
    public void offlineStartOpensTheSavedVideosWhoseUpOpensTheMainScreen() {
        // The current network is saved before it is cleared, so it can be restored before
        // navigating up.
        ConnectivityManager connectivity = ctx.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, the splash finishes at once and opens the saved videos.
        assertTrue(launch().isFinishing());
        Intent saved = nextStarted();
        assertEquals(SavedVideosActivity.class.getName(), saved.getComponent().getClassName());
        assertFalse(saved.hasExtra("is_activity_visible"));
        assertEquals(0, server.served());
        SavedVideosActivity activity = Robolectric.buildActivity(SavedVideosActivity.class, saved).setup().get();
        // The network is back before Up is pressed, so the main screen it opens can load.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("Algebra: Linear equations, What is a variable", shown(nextStarted()));
    }

    @Test
    public void withNoSubjectYetTheMainScreenOpensOnTheSubjectSwitcher() {
        // Subject id 0 means none has been chosen yet.
        new BaseActivityViewModel().setToPreferencesSubjectId(0);
        launch();
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.vp_subjects).getVisibility());
        // No content fragment is set while the subject switcher is shown.
        assertNull(drawer.getFragment());
    }

    @Test
    public void accessDeniedLogsOutIntoLogin() {
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-unknown\"}");
        launch();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(SessionManager.getInstance().getUserSession());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void errorDialogsOfBothSessionServices() {
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-chloe\"}");
        SplashActivity splash = launch();
        // Another error than access_denied: its key is the title; OK only closes the dialog.
        AlertDialog dialog = dialog(null, "access_expired", "Your access ended in 2024-04. Renew it to go on.");
        // The negative button is the dialog's OK.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog is copied to a variable that never changes, so the lambda can use it while
        // dialog is reassigned below.
        AlertDialog first = dialog;
        await(() -> !first.isShowing());
        // Closing this dialog starts no activity.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The older service: a user error, then access denied; OK logs out either way.
        splash.getViewModel().getSession(splash, splash, false);
        // Passing the current dialog makes the helper wait for a newer one, not return the one
        // already checked.
        dialog = dialog(dialog, "Access expired", "Your access ended in 2024-04. Renew it to go on.");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        splash.getViewModel().getSession(splash, splash, false);
        dialog = dialog(dialog, "Access Denied", "Your session is not valid. Please sign in again.");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void transportFailureShowsHeadsUpWhoseOkLogsOut() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the session call fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        launch();
        AlertDialog dialog = dialog(null, "Heads up", "Please try again.");
        // The failure only shows the dialog; the logout waits for OK.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(SessionManager.getInstance().getUserSession());
    }

    @Test
    public void videoLoadsDeliverFolderDataAndTheirErrorDialogsRetryOnOk() throws Exception {
        SplashActivity splash = launch();
        // The launch's own loads end in the main screen.
        nextStarted();
        SplashActivityViewModel model = splash.getViewModel();
        // The folder is the chosen subject's; folder 4 opens in a later month.
        model.setToPreferencesSubjectId(4);
        model.setToPreferencesSchoolId(2);
        LiveData<?> videos = model.getVideos(splash);
        AlertDialog dialog = dialog(null, "folder_closed", "Physics opens in 2024-09.");
        // The subject changes before OK is pressed, so the retry loads subject 11's folder, whose
        // ids are checked below.
        model.setToPreferencesSubjectId(11);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> videos.getValue() != null);
        assertEquals("[11, 101, 102, 501]", ids(videos.getValue()));

        // The launch loaded the SE folder (subject 1) already; a closed one shows its dialog.
        model.setToPreferencesSubjectId(4);
        LiveData<?> tree = model.getVideosDataSe(splash);
        // The current value is kept so the wait below can tell when the retry delivers a new one.
        Object first = tree.getValue();
        dialog = dialog(dialog, "folder_closed", "Physics opens in 2024-09.");
        // Again the subject changes before OK, so the retry returns folder 3.
        model.setToPreferencesSubjectId(3);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> tree.getValue() != first);
        assertTrue(json(tree.getValue()), json(tree.getValue()).startsWith("{\"folderId\":3,\"courseId\":2,\"name\":\"Chemistry\",\"children\":["));

        // An answer with neither data nor errors asks to try again.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            // The declared length 2 matches the two bytes of "{}".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        empty.start();
        PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        // The current tree is kept so the wait below notices the retry's new value.
        Object chemistry = tree.getValue();
        model.getVideosDataSe(splash);
        dialog = dialog(dialog, "Heads up", "Please try again.");
        empty.stop(0);
        PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, server.url());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> tree.getValue() != chemistry);
        assertTrue(json(tree.getValue()), json(tree.getValue()).startsWith("{\"folderId\":3,"));
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent nextStarted() {
        // Waits for an activity start, then takes it off the queue.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for a dialog newer than the given one, and checks its title and message. */
    private AlertDialog dialog(Dialog previous, String title, String message) {
        // Compares by identity, so it returns only once a different dialog has been shown.
        await(() -> ShadowDialog.getLatestDialog() != previous);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }
}
