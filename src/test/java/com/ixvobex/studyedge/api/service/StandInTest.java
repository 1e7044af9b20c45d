/*
 * Base for the request-service tests: before each test it starts a StandInServer on a free port,
 * points the app's base URL at it, saves a session for user account 1 with token tok-ana and
 * stores subject 1 as chosen; after each test it stops the server. Answers arrive on the main
 * looper, so answer(), await() and silently() run that looper in 5 ms steps until a condition
 * holds or ten seconds pass. Conditions and reads of the server's data hold the lock on
 * server.db(). The activity helpers open the main screen and read the rows of the folder it lists.
 */
package com.ixvobex.studyedge.api.service;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.databinding.ListItemVideoChildBinding;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.screen.splash.SplashActivity;
import com.ixvobex.studyedge.view.activity.DrawerActivity;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;
import com.ixvobex.studyedge.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the request services against a fresh backend stand-in, signed in as Ana (token tok-ana)
 * with Algebra (subject 1) chosen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected StandInServer server;
    protected Context ctx;
    protected final Gson gson = new Gson();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port; server.url() then gives the base URL that the
        // services read from preferences.
        server = StandInServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, server.url());
        // The saved session carries only the token, the upload flag and the account id, and
        // requests made with it act as user account 1.
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-ana\",\"canUploadPicture\":true,\"userInfo\":{\"useraccountId\":1}}");
        // Subject 1 is stored as the chosen subject before any test call.
        new BaseActivityViewModel().setToPreferencesSubjectId(1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts a call and waits on the main looper until its listener hands over a value. */
    protected <T> T answer(Consumer<Consumer<T>> call) {
        // The value is wrapped in a one-element array so that a listener handing over null still
        // marks the answer as arrived; a plain reference would stay null and time out.
        AtomicReference<Object[]> got = new AtomicReference<>();
        call.accept(value -> got.set(new Object[]{value}));
        await(() -> got.get() != null);
        // The cast isn't checked here, so a wrong T shows up as a ClassCastException where the
        // caller uses the value.
        @SuppressWarnings("unchecked") T value = (T) got.get()[0];
        return value;
    }

    protected void await(BooleanSupplier done) {
        // The deadline is ten seconds of wall time; past it the test fails with timed out instead
        // of hanging.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so one that is already true returns without
        // running the looper.
        while (!check(done)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle(5);
        }
    }

    /** Runs a call whose answer reaches nobody, and lets the main looper run after it arrived. */
    protected void silently(Runnable call) {
        // served() counts the requests the server has answered; taking the count first lets the
        // wait end only once this call's request is served.
        int served = server.served();
        call.run();
        await(() -> server.served() > served);
        // A hundred rounds of at least 5 ms give the response time to reach the main looper and
        // any listener or toast time to run, so the caller can then assert that nothing happened.
        for (int k = 0; k < 100; k++) {
            idle(5);
        }
    }

    /** The main screen as the app opens it: the launcher's splash, then the DrawerActivity it starts. */
    protected DrawerActivity mainScreen() {
        // The splash gets the launcher intent, and started() then picks up the DrawerActivity
        // intent it starts.
        Robolectric.buildActivity(SplashActivity.class, ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup();
        return Robolectric.buildActivity(DrawerActivity.class, started()).setup().get();
    }

    /** The title and rows of the main screen that the intent opens, once its folder is listed. */
    protected String shown(Intent intent) {
        assertEquals(DrawerActivity.class.getName(), intent.getComponent().getClassName());
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, intent).setup().get();
        TextView title = drawer.findViewById(R.id.txtv_title);
        // The title is filled once the folder is listed, so a non-empty title marks the screen as
        // ready.
        await(() -> title.length() > 0);
        return title.getText() + ": " + names(drawer);
    }

    /** The next activity started, once there is one. */
    protected Intent started() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The names of the rows of the folder shown, once listed. */
    protected String names(DrawerActivity drawer) {
        StringBuilder names = new StringBuilder();
        RecyclerView list = (RecyclerView) drawer.getFragment().getView();
        // Measuring and laying the list out at 480 by 800 pixels creates its row views;
        // RecyclerView only creates children for rows that fit, so names() lists the visible rows
        // only.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int k = 0; k < list.getChildCount(); k++) {
            names.append(k == 0 ? "" : ", ").append(((ListItemVideoChildBinding) DataBindingUtil.getBinding(list.getChildAt(k))).txtvText.getText());
        }
        return names.toString();
    }

    /** The row of the folder shown with that name, once listed. */
    protected ListItemVideoChildBinding row(DrawerActivity drawer, String name) {
        await(() -> drawer.getFragment().getView() != null && names(drawer).contains(name));
        RecyclerView list = (RecyclerView) drawer.getFragment().getView();
        // The position of the name among the laid-out rows is the child index; a name that occurs
        // twice resolves to its first row.
        return DataBindingUtil.getBinding(list.getChildAt(Arrays.asList(names(drawer).split(", ")).indexOf(name)));
    }

    protected void tap(DrawerActivity drawer, String name) {
        row(drawer, name).txtvText.performClick();
    }

    protected String json(Object o) {
        return gson.toJson(o);
    }

    /** A list of the stand-in's data, as JSON. */
    protected String db(String list) {
        // Holding the db lock keeps the list from changing while it is turned into text.
        synchronized (server.db()) {
            return server.list(list).toString();
        }
    }

    /** The stand-in's record with that id in that list, as JSON. */
    protected String db(String list, int id) {
        synchronized (server.db()) {
            // String.valueOf turns a missing record, null, into the text null, so contains checks
            // on it simply fail.
            return String.valueOf(server.find(list, id));
        }
    }

    /** The ids of the posts (or other objects) in a JSON text, in order. */
    protected String ids(Object o) {
        // Only an id that opens an object, as in {"id":6, is taken, so keys like postId or userId
        // are skipped; a String is scanned as given, anything else after conversion by Gson.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\"id\":(\\d+)").matcher(o instanceof String ? (String) o : json(o));
        java.util.List<String> ids = new java.util.ArrayList<>();
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids.toString();
    }

    protected void assertToast(int count, int stringId) {
        // The wait lets the count reach at least the expected number, and the exact check then
        // fails if more toasts were shown; only the latest toast's text is compared.
        await(() -> ShadowToast.shownToastCount() >= count);
        assertEquals(count, ShadowToast.shownToastCount());
        assertEquals(ctx.getString(stringId), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Conditions that call db() take the same lock again, which Java's reentrant monitors allow.
     */
    private boolean check(BooleanSupplier done) {
        synchronized (server.db()) {
            return done.getAsBoolean();
        }
    }

    private static void idle(long millis) {
        // Runs the tasks due on the main looper, then sleeps so the server's threads have time to
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked so that await() and silently() need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }
}
