package com.ixvobex.studyedge.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.data.VideoRows;
import com.ixvobex.studyedge.listener.OnDownloadComplete;
import com.ixvobex.studyedge.listener.OnDownloadFailed;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.videodownload.DownloadData;
import com.ixvobex.studyedge.stub.server.StandInServer;
import com.ixvobex.studyedge.view.activity.studyedge.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DownloadService started from an Intent, against the backend stand-in (signed in as Ana, id 1).
 */
public class DownloadServiceTest extends StandInTest {

    /**
     * Events may be posted from the service's worker thread, so the list is synchronized.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private File videos;

    @Subscribe
    public void on(OnDownloadFailed e) {
        events.add("failed " + e.getSavedVideoIndex() + " reason " + e.getReason());
    }

    @Subscribe
    public void on(OnDownloadComplete e) {
        events.add("complete " + e.getSavedVideoIndex() + " video " + e.getDownloadData().getId());
    }

    @Before
    public void setUp() {
        VideoRows.reset();
        videos = new File(ctx.getFilesDir(), "videos");
        // Registers 1<<20 blocks, all free and available, so storage checks pass unless a test
        // lowers them.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // This instance receives the two @Subscribe methods' events and must be unregistered after
        // each test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void downloadsTheDefaultTutorsVideo() throws Exception {
        synchronized (server.db()) {
            server.find("users", 1).addProperty("defaultTutorId", 2);
        }
        // Owner 1, video 101, tutor 2, section 11, status 1, no name and so no path yet.
        DownloadData row = VideoRows.insert(ctx, 1, 101, 2, 11, 1, "Algebra", null);
        File file = new File(videos, "video_101_2.mp4");
        // A duration of 83000 ms is 83 s, which the row later shows as "01:23".
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "83000");
        long before = System.currentTimeMillis();

        start(row, 4, 2, null);

        assertEquals("[complete 4 video 101]", events.toString());
        assertArrayEquals(media("lesson-park.mp4"), Files.readAllBytes(file.toPath()));
        assertEquals("[1/101/2 3 100 Solving for x content://com.purelogics.studyedge.provider/videos/video_101_2.mp4 01:23]",
                VideoRows.dump(ctx).toString());
        // The expiry key of video 101 holds the time of completion, so it must fall between the
        // start of the test and now.
        long done = PreferencesManager.getInstance().getLong("key_expire_videos_101");
        assertTrue(done >= before && done <= System.currentTimeMillis());
        assertEquals("Download completed", lastNotification());
    }

    @Test
    public void failuresPostReasonAndDeleteTheRow() {
        // An unknown video: the stand-in answers 404.
        start(VideoRows.insert(ctx, 1, 999, 1, 11, 1, "Algebra", null), 0, 1, null);
        // The video's file is missing on the stand-in: the download answers 404.
        synchronized (server.db()) {
            server.find("videos", 103).getAsJsonArray("sources").get(0).getAsJsonObject().addProperty("source", "media/gone.mp4");
        }
        start(VideoRows.insert(ctx, 1, 103, 2, 1, 1, "Algebra", null), 1, 2, null);
        // Low storage: 100 blocks of 4 kB free; the stand-in is not asked.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 100, 100);
        // The request count is taken so the check below proves the low-storage case sent none.
        int served = server.served();
        start(VideoRows.insert(ctx, 1, 101, 1, 11, 1, "Algebra", null), 2, 1, null);

        // Both server failures post reason 0; the low-storage one posts reason 1. Each event
        // carries the index it was started with.
        assertEquals("[failed 0 reason 0, failed 1 reason 0, failed 2 reason 1]", events.toString());
        assertEquals(served, server.served());
        assertEquals("[]", VideoRows.dump(ctx).toString());
        // A failed download's partial file is deleted along with its row.
        assertFalse(new File(videos, "video_103_2.mp4").exists());
    }

    @Test
    public void accessDeniedLogsOutAndKeepsTheRow() {
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-expired\"}");

        start(VideoRows.insert(ctx, 1, 101, 1, 11, 1, "Algebra", null), 0, 1, null);

        assertEquals("[]", events.toString());
        assertNull(SessionManager.getInstance().getUserSession());
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The row keeps status 1, progress 0 and no path after the logout.
        assertEquals("[1/101/1 1 0 null null null]", VideoRows.dump(ctx).toString());
    }

    @Test
    public void stopBroadcastCancelsAndKeepsTheRow() throws Exception {
        // A slow source that sends 8 kB of 1 MB and then waits.
        CountDownLatch sent = new CountDownLatch(1), release = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/slow.mp4", exchange -> {
            // The declared length is 1 MB but only 8 kB is sent, so the download stays open until
            // release.
            exchange.sendResponseHeaders(200, 1 << 20);
            OutputStream out = exchange.getResponseBody();
            out.write(new byte[8192]);
            out.flush();
            sent.countDown();
            // The handler waits here so the stop broadcast lands mid-download.
            hold(release);
            exchange.close();
        });
        slow.start();
        DownloadData row = variableRow("http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.mp4");

        start(row, 3, 1, () -> stop(sent, release));
        slow.stop(0);

        assertEquals("[]", events.toString());
        // A stopped download keeps its row at status 2 with the name it had.
        assertEquals("[1/103/1 2 0 What is a variable null null]", VideoRows.dump(ctx).toString());
        // isCancel is a static flag and is back to false, so the next download is not treated as
        // stopped.
        assertFalse((Boolean) ReflectionHelpers.getStaticField(DownloadService.class, "isCancel"));
        assertEquals("Download canceled", lastNotification());
        // The bytes already received stay in the file.
        assertEquals(8192, new File(videos, "video_103_1.mp4").length());
    }

    @Test
    public void aStopBeforeTheAnswerKeepsTheRowAndTheNextDownloadsFailureStaysAFailure() throws Exception {
        CountDownLatch asked = new CountDownLatch(1), release = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // This source never sends headers, so the stop arrives before any answer.
        slow.createContext("/late.mp4", exchange -> {
            asked.countDown();
            hold(release);
            exchange.close();
        });
        // Sends 8 kB of 1 MB and ends.
        slow.createContext("/broken.mp4", exchange -> {
            exchange.sendResponseHeaders(200, 1 << 20);
            exchange.getResponseBody().write(new byte[8192]);
            exchange.close();
        });
        slow.start();
        String base = "http://127.0.0.1:" + slow.getAddress().getPort();

        DownloadData row = variableRow(base + "/late.mp4");
        start(row, 3, 1, () -> stop(asked, release));
        assertEquals("[]", events.toString());
        assertEquals("[1/103/1 2 0 What is a variable null null]", VideoRows.dump(ctx).toString());

        // The same row is started again from the truncating source.
        row.setVideoSource(base + "/broken.mp4");
        start(row, 4, 1, null);
        slow.stop(0);
        // The second start ends in a failure event with reason 0, so the earlier stop does not
        // carry over into it.
        assertEquals("[failed 4 reason 0]", events.toString());
        assertEquals("[]", VideoRows.dump(ctx).toString());
    }

    /** Once the source is reached, the user stops the download; then the source may go on. */
    private Void stop(CountDownLatch reached, CountDownLatch release) throws InterruptedException {
        // Waits up to 10 s for the source to be reached, and fails the test if it never is.
        assertTrue(reached.await(10, TimeUnit.SECONDS));
        ctx.sendBroadcast(new Intent(DownloadService.StopDownloadReceiver.BROADCAST_TAG));
        // Idling the main looper delivers the broadcast to the service's receiver before the
        // source is released.
        shadowOf(Looper.getMainLooper()).idle();
        // Lets the held handler finish.
        release.countDown();
        return null;
    }

    private static void hold(CountDownLatch release) {
        try {
            // The 10 s limit keeps the server thread from hanging if release never comes.
            release.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
    }

    /** Video 103 saved as downloading from that source, which stays: Ana's tutor for folder 1 has no version of it. */
    private DownloadData variableRow(String source) {
        // Adds a folder-tutor choice of tutor 1 for user 1 and folder 1, so the service keeps this
        // row's source.
        synchronized (server.db()) {
            JsonObject choice = new JsonObject();
            choice.addProperty("userId", 1);
            choice.addProperty("folderId", 1);
            choice.addProperty("tutorId", 1);
            server.list("folderTutors").add(choice);
        }
        // Status 2 marks the row as already downloading.
        DownloadData row = VideoRows.insert(ctx, 1, 103, 1, 1, 2, "Algebra", "What is a variable");
        row.setVideoSource(source);
        return row;
    }

    /** Starts the service as Android does, runs {@code during} while it works, waits for its end. */
    private void start(DownloadData row, int index, int tutorId, java.util.concurrent.Callable<Void> during) {
        Intent intent = new Intent(ctx, DownloadService.class).putExtra("DOWNLOAD_DATA", row)
                .putExtra("SAVED_VIDEO_INDEX", index).putExtra("tutor_id", tutorId);
        // Creates the service and delivers the intent as start id 1 with no flags.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        try {
            if (during != null) {
                // Runs on the test thread while the service works on its own looper.
                during.call();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Looper worker = ReflectionHelpers.getField(service.get(), "mServiceLooper");
        // Idling the worker looper waits for the download to finish; the main looper is then idled
        // to deliver what the service posted.
        shadowOf(worker).idle();
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    private String lastNotification() {
        List<Notification> all = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Reads the text of the most recent notification; it throws if none was posted.
        return String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static byte[] media(String name) throws Exception {
        // The name resolves next to StandInServer's package, under media/.
        try (InputStream in = StandInServer.class.getResourceAsStream("media/" + name)) {
            return in.readAllBytes();
        }
    }
}
