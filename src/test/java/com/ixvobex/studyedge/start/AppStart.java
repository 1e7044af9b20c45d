/*
 * Runs the Screens Robolectric test as a program through JUnitCore, and its exit status follows
 * the JUnit result. main can pass an email and a password on as system properties, because
 * JUnitCore creates Screens itself and gives it no arguments. Screens.start starts StandInServer
 * and writes its URL under the base-URL key, then tries to sign in when an email was given. It
 * then follows each activity the app starts, building it in turn and printing its visible texts.
 * waitFor drives every step by idling the main looper until a condition holds or a time limit
 * passes.
 */
package com.ixvobex.studyedge.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvobex.studyedge.api.service.LoginRequestServices;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.stub.server.StandInServer;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README's start command, build/start.sh), not a test of the suite: it
 * starts the backend's stand-in on 127.0.0.1, points the base-URL setting at it, signs in when
 * given an email and a password, and launches the app under Robolectric through the manifest's
 * launcher intent. It then follows the screens the app opens and prints each one with its visible
 * texts, and the dialog it stops at, if any; on the main screen, the rows of the folder shown.
 */
public class AppStart {

    public static void main(String[] args) {
        // Set before JUnitCore builds the Robolectric runner, so the runner sees the setting when
        // it starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // With fewer than two arguments the properties stay unset and Screens runs signed out; any
        // further arguments are ignored.
        if (args.length >= 2) {
            System.setProperty("start.email", args[0]);
            System.setProperty("start.password", args[1]);
        }
        Result result = new JUnitCore().run(Screens.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits 1 when any failure was reported, printed above as stack traces, and 0 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screens {

        @Test
        public void start() throws Exception {
            StandInServer server = StandInServer.start(0);
            Context app = RuntimeEnvironment.getApplication();
            // Written before the sign-in and before any activity is built, so both run with
            // server.url() already in the preferences.
            PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, server.url());
            System.out.println("Backend stand-in: " + server.url());
            String email = System.getProperty("start.email");
            if (email == null) {
                System.out.println("Signed out");
            } else {
                // The seeded users live in countries 1 and 2; the first that accepts the email signs in.
                String[] signedIn = new String[1];
                // Tries country 1, then country 2, while the last outcome is missing or a
                // rejection starting with "Not". For example, if country 1 answers with errors,
                // slot 0 holds "Not signed in: …" and country 2 is tried; if country 2 rejects
                // too, the loop ends with that text. If both waits time out, the slot stays null
                // and "null" is printed.
                for (int country = 1; country <= 2 && (signedIn[0] == null || signedIn[0].startsWith("Not")); country++) {
                    // Cleared so that this round's waitFor waits for this round's callback, not
                    // for the previous rejection.
                    signedIn[0] = null;
                    // A fixed copy of the loop counter, which the lambda cannot capture because it
                    // changes.
                    int countryId = country;
                    LoginRequestServices.getInstance().signIn(email, System.getProperty("start.password"), countryId, app, (basic, context) -> {
                        signedIn[0] = basic.getErrors() != null ? "Not signed in: " + basic.getErrors() : "Signed in as " + email + " (country " + countryId + ")";
                        if (basic.getErrors() == null) {
                            // The session is saved only on success, as the JSON that Gson makes of
                            // the response data.
                            SessionManager.getInstance().saveLogInData(new Gson().toJson(basic.getData()));
                        }
                    });
                    // waitFor idles the main looper, which gives a posted callback the chance to
                    // run; after 10 seconds it gives up without failing.
                    waitFor(() -> signedIn[0] != null, 10000);
                }
                System.out.println(signedIn[0]);
                // As the login screen does, a subject is chosen with the sign-in: Algebra.
                new BaseActivityViewModel().setToPreferencesSubjectId(1);
            }
            // Starts from the manifest's launcher entry; each next intent is the one the previous
            // screen started.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Dialog lastDialog = null;
            while (intent != null) {
                // The target class is loaded by name from the intent's component, and setup()
                // takes the activity through create, start and resume with that intent.
                Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // The condition is never true, so this only runs the looper for about 300 ms to
                // let the screen fill in.
                waitFor(() -> false, 300);
                System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
                if (activity instanceof DrawerActivity) {
                    // Assumes the fragment's root view is the RecyclerView of the folder.
                    RecyclerView rows = (RecyclerView) ((DrawerActivity) activity).getFragment().getView();
                    // Waits up to 5 seconds for an adapter and at least one laid-out row; on
                    // timeout it prints whatever rows exist, possibly none.
                    waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0, 5000);
                    System.out.println("  Folder rows: " + texts(rows));
                }
                // The previous dialog is copied to a final local so the lambda can compare it by
                // identity and spot a new one.
                Dialog before = lastDialog;
                // peekNextStartedActivity only looks at the queue, so the intent is still there to
                // be taken below.
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                        || ShadowDialog.getLatestDialog() != before, 5000);
                // Takes the started intent off the queue; null ends the loop, on a screen that
                // started nothing within 5 seconds.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                lastDialog = ShadowDialog.getLatestDialog();
                // A dialog is printed only when the app stopped at it; if an activity was also
                // started, the dialog is just remembered as the latest one.
                if (intent == null && lastDialog != before) {
                    System.out.println("  Dialog: " + texts(lastDialog.getWindow().getDecorView()));
                }
            }
            server.stop();
        }

        /**
         * Walks the tree depth-first in child order and skips any view for which isShown is false,
         * together with its whole subtree. Empty TextViews add nothing. Buttons are TextViews, so
         * their labels are collected too.
         */
        private static List<String> texts(View view) {
            List<String> texts = new ArrayList<>();
            if (!view.isShown()) {
                return texts;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(k)));
                }
            }
            return texts;
        }

        /** Lets the main looper run until done or the time is up. */
        private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
            // Never reports a timeout; callers look at the resulting state themselves. Each round
            // idles the main looper and then sleeps 10 ms, which leaves time for work off the main
            // thread to post its results.
            long end = System.currentTimeMillis() + millis;
            while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }
}
