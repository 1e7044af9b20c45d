/*
 * Exercises LoginActivity with no saved session. Choosing a level (high school or college) loads
 * that level's school and subject lists from the server. Choosing a subject then reveals the
 * sign-in button. Clicking it logs in as a guest, an institution user or a Facebook user,
 * depending on the path taken and the token FacebookSignIn supplies. Each test starts from
 * signedOut, which overwrites the saved login, sets the Facebook token and sets up a fresh
 * activity whose binding the test clicks through. server.served() counts requests, which lets
 * tests prove a list was fetched once; nextStarted and dialog wait for the asynchronous results of
 * the clicks.
 */
package com.ixvobex.studyedge.view.activity.studyedge;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.databinding.ActivityLoginSeBinding;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.stub.facebook.FacebookSignIn;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;
import com.ixvobex.studyedge.view.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen, started as logout starts it, driven through its layout's clicks, with
 * the backend's stand-in answering.
 */
public class LoginActivityTest extends StandInTest {

    private ActivityController<LoginActivity> controller;
    private LoginActivity login;
    private ActivityLoginSeBinding views;

    /**
     * Also called mid-test to log out and rebuild the screen. It replaces controller, login and
     * views, so later clicks reach the new activity.
     */
    @Before
    public void signedOut() {
        SessionManager.getInstance().saveLogInData("");
        FacebookSignIn.useToken(null);
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        views = login.getBinding();
    }

    @Test
    public void choosingASchoolFetchesSplashDataOncePerLevel() {
        // Baseline request count: high school costs one request (served + 1), choosing it again
        // after back reuses the loaded lists, and college costs one more (served + 2).
        int served = server.served();
        views.btnHighSchool.performClick();
        await(() -> views.spSubjects.isShown());
        assertEquals("[Choose your subject, Algebra, Biology, Chemistry]", subjects());
        // High school goes straight to subjects, so the school button and school list stay hidden.
        assertTrue(!views.btnSchool.isShown() && !views.llSelectSchools.isShown() && server.served() == served + 1);
        views.btnBack.performClick();
        assertTrue(views.llSelectSchools.isShown() && !views.llLoginContent.isShown());
        views.btnHighSchool.performClick();
        assertTrue(views.spSubjects.isShown() && server.served() == served + 1);
        views.btnBack.performClick();
        views.btnCollege.performClick();
        await(() -> views.btnSchool.isShown());
        views.btnSchool.performClick();
        // College offers a school list; its two rows are read from the laid-out RecyclerView.
        assertEquals("[Lakeside University, Hillview College]", schools());
        assertTrue(!views.spSubjects.isShown() && server.served() == served + 2);
    }

    @Test
    public void guestLoginSavesTheLoginDataAndGoesIntoTheApp() {
        views.btnHighSchool.performClick();
        await(() -> views.spSubjects.isShown());
        // Spinner position 2 is Biology, after the prompt at 0 and Algebra at 1; choosing it
        // reveals the sign-in button.
        chooseSubject(2);
        // With no Facebook token this click logs in as a guest. The server creates user 5 with
        // school 2 and subject 2, a token starting with tok- is saved, and DrawerActivity opens.
        views.btnFacebook.performClick();
        assertEquals(DrawerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SessionManager.getInstance().getUserSession().getToken().startsWith("tok-"));
        assertEquals(2, PreferencesManager.getInstance().getInt("key_school_id"));
        assertEquals(2, PreferencesManager.getInstance().getInt("key_subject_id"));
        assertTrue(db("users", 5), db("users", 5).contains("\"schoolId\":2,\"institutionId\":0,\"subjectId\":2,\"displayName\":\"Guest\""));
    }

    @Test
    public void anInstitutionOffersOnlyItsSubjectsAndItsLoginSavesTheSessionAndOpensTheApp() {
        // College school 0 limits the spinner to its own two subjects.
        assertEquals("[Choose your subject, Algebra, Biology]", chooseCollegeSchool(0));
        chooseSubject(2);
        views.btnFacebook.performClick();
        // The started screen shows the chosen subject, the saved subject id read through
        // BaseActivityViewModel is 2, and the new account is 5.
        assertEquals("Biology: Cells", shown(nextStarted()));
        assertEquals(2, new BaseActivityViewModel().getSubjectId());
        assertEquals(5, SessionManager.getInstance().getUserSession().getUserInfo().getUseraccountId());
        assertTrue(db("users", 5), db("users", 5).contains("\"schoolId\":1,\"institutionId\":1,\"subjectId\":2,\"displayName\":\"Student\""));
    }

    @Test
    public void facebookLoginOfARegisteredTokenStartsTheAppOfANewOneRegisters() {
        // A token the server already knows, taken through the have-account path, logs straight in
        // as account 1.
        FacebookSignIn.useToken("fb-ana");
        views.btnHaveAccount.performClick();
        views.btnFacebook.performClick();
        assertEquals(DrawerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, SessionManager.getInstance().getUserSession().getUserInfo().getUseraccountId());

        // After logging out, an unknown token leads to the subject choice with school, sign-in and
        // progress views hidden. Choosing a subject and clicking again registers account 5 with
        // that token.
        signedOut();
        FacebookSignIn.useToken("fb-new");
        views.btnHaveAccount.performClick();
        views.btnFacebook.performClick();
        await(() -> views.spSubjects.isShown());
        assertTrue(!views.btnSchool.isShown() && !views.btnFacebook.isShown() && !views.pbLoading.isShown());
        chooseSubject(2);
        views.btnFacebook.performClick();
        assertEquals("Biology: Cells", shown(nextStarted()));
        assertEquals(2, new BaseActivityViewModel().getSubjectId());
        assertTrue(db("users", 5), db("users", 5).contains("\"subjectId\":2,\"displayName\":\"Facebook user\",\"facebookToken\":\"fb-new\""));
        assertEquals(5, SessionManager.getInstance().getUserSession().getUserInfo().getUseraccountId());
    }

    @Test
    public void aRefusedInstitutionLoginShowsItsDialogAndOkLogsOut() {
        // College school 1 offers Algebra and Chemistry, and its login is refused.
        assertEquals("[Choose your subject, Algebra, Chemistry]", chooseCollegeSchool(1));
        chooseSubject(1);
        // A session saved before the refused login lets the test prove that the dialog's button
        // clears it.
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-ana\"}");
        views.btnFacebook.performClick();
        AlertDialog dialog = dialog("Access Denied", "Hillview College does not take guests. Sign in with Facebook.");
        // The refusal restores the sign-in button and hides progress. The negative button then
        // logs out, so the session is null and LoginActivity starts again.
        assertTrue(views.btnFacebook.isShown() && !views.pbLoading.isShown());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(SessionManager.getInstance().getUserSession());
    }

    @Test
    public void failureShowsTheHeadsUpAlertAndTheSameLevelFetchesAgain() throws Exception {
        // Binds a free port and then closes the socket, so the base URL points at a port where
        // nothing listens and the request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        views.btnCollege.performClick();
        dialog("Heads up", "Please try again.");
        assertTrue(views.btnFacebook.isShown() && !views.pbLoading.isShown());
        // Turned, the screen offers the levels again: the same level fetches the lists anew.
        PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, server.url());
        // Recreating the activity rebuilds the binding, so views must be fetched again before
        // clicking.
        views = controller.recreate().get().getBinding();
        views.btnCollege.performClick();
        await(() -> views.btnSchool.isShown());
    }

    @Test
    public void termsOpenWebViewActivityWithTheTermsUrl() {
        // The terms link starts WebViewActivity; building that activity from the same Intent shows
        // which URL its web view loads.
        views.txtvSecondTerms.performClick();
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://learning-portal.example/termsofuse/", shadowOf((WebView) web.findViewById(com.ixvobex.studyedge.R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Picks college, opens the school list and clicks the given row. The list is measured and laid
     * out at 480 x 800 by hand so its rows have view holders; findViewHolderForAdapterPosition
     * returns null for unbound rows. Returns the subjects the spinner then offers.
     */
    private String chooseCollegeSchool(int school) {
        views.btnCollege.performClick();
        await(() -> views.btnSchool.isShown());
        views.btnSchool.performClick();
        RecyclerView list = views.rvSchools;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(school).itemView.performClick();
        await(() -> views.spSubjects.isShown());
        assertTrue(!list.isShown());
        return subjects();
    }

    /**
     * Setting the spinner selection fires its listener, which reveals the sign-in button.
     */
    private void chooseSubject(int position) {
        views.spSubjects.setSelection(position);
        await(() -> views.btnFacebook.isShown());
    }

    /**
     * Includes the prompt at position 0, so every list starts with Choose your subject.
     */
    private String subjects() {
        List<String> names = new ArrayList<>();
        for (int k = 0; k < views.spSubjects.getCount(); k++) {
            names.add(String.valueOf(views.spSubjects.getItemAtPosition(k)));
        }
        return names.toString();
    }

    /**
     * The rows are TextViews themselves; they exist as children only after the layout pass.
     */
    private String schools() {
        RecyclerView list = views.rvSchools;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            names.add(((TextView) list.getChildAt(k)).getText().toString());
        }
        return names.toString();
    }

    /**
     * Waits for an activity start, then takes it off the queue, so the next call sees the
     * following start.
     */
    private Intent nextStarted() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Title and message are looked up by the AppCompat alert title id and the platform message id.
     */
    private AlertDialog dialog(String title, String message) {
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }
}
