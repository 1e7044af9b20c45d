package com.ixvobex.studyedge.api.service;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.viewmodel.activity.BaseActivityViewModel;
import com.ixvobex.studyedge.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        server = StandInServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, server.url());
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-ana\",\"canUploadPicture\":true,\"userInfo\":{\"useraccountId\":1}}");
        new BaseActivityViewModel().setToPreferencesSubjectId(1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts a call and waits on the main looper until its listener hands over a value. */
    protected <T> T answer(Consumer<Consumer<T>> call) {
        AtomicReference<Object[]> got = new AtomicReference<>();
        call.accept(value -> got.set(new Object[]{value}));
        await(() -> got.get() != null);
        @SuppressWarnings("unchecked") T value = (T) got.get()[0];
        return value;
    }

    protected void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!check(done)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle(5);
        }
    }

    /** Runs a call whose answer reaches nobody, and lets the main looper run after it arrived. */
    protected void silently(Runnable call) {
        int served = server.served();
        call.run();
        await(() -> server.served() > served);
        for (int k = 0; k < 100; k++) {
            idle(5);
        }
    }

    protected String json(Object o) {
        return gson.toJson(o);
    }

    /** A list of the stand-in's data, as JSON. */
    protected String db(String list) {
        synchronized (server.db()) {
            JsonArray items = server.list(list);
            return items.toString();
        }
    }

    /** The stand-in's record with that id in that list, as JSON. */
    protected String db(String list, int id) {
        synchronized (server.db()) {
            return String.valueOf(server.find(list, id));
        }
    }

    /** The ids of the posts (or other objects) in a JSON text, in order. */
    protected String ids(Object o) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\"id\":(\\d+)").matcher(o instanceof String ? (String) o : json(o));
        java.util.List<String> ids = new java.util.ArrayList<>();
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids.toString();
    }

    protected void assertToast(int count, int stringId) {
        await(() -> ShadowToast.shownToastCount() >= count);
        assertEquals(count, ShadowToast.shownToastCount());
        assertEquals(ctx.getString(stringId), ShadowToast.getTextOfLatestToast());
    }

    private boolean check(BooleanSupplier done) {
        synchronized (server.db()) {
            return done.getAsBoolean();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
