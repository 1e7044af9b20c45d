/*
 * Drives VideoActivity under Robolectric against the local server and checks playback, resume
 * points saved in preferences, tracking actions uploaded at the end, and the error paths for a
 * blank or missing URL. Each test builds the activity in one of two ways: through start, which
 * packs the Intent extras the activity reads, or from the Intent that the main screen started.
 * Helpers reach the ExoPlayer through reflection and the binding through mBinding. Time moves only
 * when the main looper is idled, so a playing player's position grows by exactly the idled
 * milliseconds. The After hook pauses and stops the last controller, so each test's activity is
 * taken down before the next test.
 */
package com.ixvobex.studyedge.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.databinding.ActivityExoplayerBinding;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.stub.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VideoActivity plays a video served by the backend stand-in, signed in as Ana: a video of
 * the main screen's folder as the app starts it; then, started from an Intent, lesson.mp4 (60 s),
 * subject 1, video 101.
 */
public class VideoActivityTest extends StandInTest {

    /**
     * Set by start or directly by a test, and read by stopActivity, so a test that builds its own
     * controller must store it here to have it stopped.
     */
    private ActivityController<VideoActivity> controller;
    private VideoActivity activity;

    /**
     * Builds the activity and runs it through create, start and resume, so the player exists on
     * return. The Intent carries title, URL, subject 1, video 101, the subject name, the start
     * position in seconds (-1 for none) and the resume flag. The activity field is set too, for
     * the helpers below.
     */
    private VideoActivity start(int position, boolean resume, String url) {
        Intent intent = new Intent(ctx, VideoActivity.class)
                .putExtra("titleVideo", "Solving for x").putExtra("videoUrl", url)
                .putExtra("subjectID", 1).putExtra("VideoId", 101).putExtra(VideoActivity.SUBJECT_NAME_KEY, "Algebra")
                .putExtra("positionVideo", position).putExtra("is_resume_video", resume);
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        return activity = controller.get();
    }

    /**
     * Plays lesson.mp4, whose duration is 60000 ms; tests await that duration as the sign that the
     * media is prepared.
     */
    private VideoActivity start(int position, boolean resume) {
        return start(position, resume, server.url() + "media/lesson.mp4");
    }

    @After
    public void stopActivity() {
        // Null when a test failed before any activity was built.
        if (controller != null) {
            controller.pause().stop();
        }
    }

    /**
     * Reads the private player field on every call, because stopping and restarting the activity
     * can leave a new player in that field.
     */
    private SimpleExoPlayer player() {
        return ReflectionHelpers.getField(activity, "player");
    }

    private ActivityExoplayerBinding binding() {
        return (ActivityExoplayerBinding) activity.mBinding;
    }

    /**
     * Keys carry the subject id as a suffix, and that id is 1 in every test here, so
     * pref("resume_video_id_") reads resume_video_id_1; the tests expect -1 once the point is
     * cleared.
     */
    private int pref(String key) {
        return PreferencesManager.getInstance().getInt(key + 1);
    }

    /**
     * Serializes the activity's queued tracking actions, so tests can search the JSON text for
     * action names.
     */
    private String actions() {
        return gson.toJson(activity.getCachedVideoActions());
    }

    /**
     * Idles the main looper for simulated time, and the player clock follows it: advance(5) moves
     * a playing player by 5000 ms.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aPermittedVideoOfTheFolderPlaysWithItsSubjectAndSubtitles() {
        // Tapping the item starts VideoActivity; started() supplies that Intent, so the extras
        // come from the folder listing rather than from start.
        tap(mainScreen(), "What is a variable");
        controller = Robolectric.buildActivity(VideoActivity.class, started()).setup();
        activity = controller.get();
        View cc = activity.findViewById(R.id.exo_cc);
        assertEquals(View.VISIBLE, cc.getVisibility());
        // The buffering spinner hides once the media is ready; before that, duration and position
        // describe an unprepared player.
        await(() -> binding().pbBufferLoading.getVisibility() == View.GONE);
        assertEquals(90000, player().getDuration());
        assertTrue(player().getPlayWhenReady());
        long position = player().getCurrentPosition();
        advance(5);
        assertEquals(position + 5000, player().getCurrentPosition());
        assertTrue(actions(), actions().contains("\"action\":\"PLAY\""));
        // Without the resume flag, the resume and start-over buttons stay hidden.
        assertEquals(View.GONE, binding().rlControlButtons.getVisibility());
        // The subject's resume point is saved.
        await(() -> pref("resume_video_id_") == 103);
        View subtitles = binding().videoView.getSubtitleView();
        assertEquals(View.VISIBLE, subtitles.getVisibility());
        // The caption button toggles the subtitle view, which is visible by default and hidden
        // after one click.
        cc.performClick();
        assertEquals(View.GONE, subtitles.getVisibility());
    }

    @Test
    public void aPlayerRebuiltAfterStopKeepsThePosition() {
        // -1 means no saved position, so playback starts at 0 and plays at once.
        start(-1, false);
        await(() -> binding().pbBufferLoading.getVisibility() == View.GONE);
        long position = player().getCurrentPosition();
        advance(5);
        // A full stop and restart makes the activity rebuild its player. The awaited 60000 ms
        // duration marks the new player as prepared, and its position must be at least 5 s past
        // the old one.
        controller.pause().stop().start().resume();
        await(() -> player().getDuration() == 60000);
        assertTrue(player().getCurrentPosition() >= position + 5000);
    }

    @Test
    public void resumeSeeksToTheSavedPositionAndThePeriodicSaveStoresIt() {
        // Resuming at 42 s first shows the resume choice, with playback paused at 0 and no seek
        // yet.
        start(42, true);
        assertEquals(View.VISIBLE, binding().rlControlButtons.getVisibility());
        await(() -> player().getDuration() == 60000);
        assertFalse(player().getPlayWhenReady());
        assertEquals(0, player().getCurrentPosition());

        // Child 0 resumes: it hides the choice, seeks to 42 * 1000 = 42000 ms and plays. The
        // periodic save then stores 42 and video 101 under subject 1.
        binding().rlControlButtons.getChildAt(0).performClick();
        assertEquals(View.GONE, binding().rlControlButtons.getVisibility());
        assertEquals(42000, player().getCurrentPosition());
        await(() -> pref("resume_video_position_") == 42);
        assertEquals(101, pref("resume_video_id_"));
        assertTrue(player().getPlayWhenReady());
    }

    @Test
    public void startOverPlaysFromTheStart() {
        start(42, true);
        await(() -> player().getDuration() == 60000);
        // Child 1 starts over from 0, so 3 s later the position is 3000, not 42000 + 3000.
        binding().rlControlButtons.getChildAt(1).performClick();
        advance(3);
        assertEquals(3000, player().getCurrentPosition());
    }

    @Test
    public void backUploadsAnUnsentPosition() {
        // A stored point of 30 s for video 101 under subject 1; back uploads this 30, not the 42
        // from the Intent.
        PreferencesManager.getInstance().putInt("resume_video_id_1", 101);
        PreferencesManager.getInstance().putInt("resume_video_position_1", 30);
        start(42, true);
        activity.onBackPressed();
        await(activity::isFinishing);
        // After the upload, both preferences read -1 and the result Intent hands the subject name
        // back to the caller.
        assertEquals("[{\"userId\":1,\"videoId\":101,\"timeStamp\":30,\"curriculumId\":1}]", db("resumes"));
        assertEquals(-1, pref("resume_video_id_"));
        assertEquals(-1, pref("resume_video_position_"));
        assertEquals("Algebra", shadowOf(activity).getResultIntent().getStringExtra(VideoActivity.SUBJECT_NAME_KEY));
    }

    @Test
    public void theEndClearsResumeAndSendsTheTrackingActions() {
        // Seeds the resume row while holding the lock on the server's db object, as the other
        // edits to it do.
        synchronized (server.db()) {
            server.list("resumes").add(StandInServer.obj("userId", 1, "videoId", 101, "timeStamp", 20, "curriculumId", 1));
        }
        PreferencesManager.getInstance().putInt("resume_video_id_1", 101);
        // advance(61) plays past the 60 s end. The activity then finishes, the server's resume row
        // is deleted and the queued actions are uploaded, ending with COMPLETED at position 60 for
        // video 101. Afterwards the local queue is empty and both preferences read -1.
        start(-1, false);
        // Waits for a queued PLAYING action, so the clock moves against a player that is already
        // playing.
        await(() -> actions().contains("PLAYING"));
        advance(61);
        assertTrue(activity.isFinishing());
        await(() -> db("resumes").equals("[]") && db("trackingActions").contains("COMPLETED"));
        JsonArray sent = server.list("trackingActions");
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("COMPLETED", last.get("action").getAsString());
        assertEquals(101, last.getAsJsonObject("info").get("videoId").getAsInt());
        assertEquals(60f, last.getAsJsonObject("info").get("position").getAsFloat(), 0f);
        assertTrue(db("trackingActions"), db("trackingActions").contains("\"action\":\"PLAY\""));
        assertEquals(-1, pref("resume_video_id_"));
        assertEquals(-1, pref("resume_video_position_"));
        assertEquals("[]", actions());
    }

    @Test
    public void aBlankUrlShowsTheErrorDialogAndOkFinishes() {
        // A URL of spaces only makes the activity show the loading-error dialog instead of
        // playing.
        start(-1, false, "  ");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_err_loading_video), shadowOf(dialog).getMessage().toString());
        // A lost connection, as NetworkChangeReceiver tells it (under Robolectric its context is
        // not the activity), with no player built.
        activity.onInternetLoss();
        // Losing the connection leaves the activity open; only the dialog's negative button
        // finishes it, once the looper has run the posted work.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileTheStandInLacksShowsTheErrorSnackbar() {
        // The server has no such file, so loading fails and a Snackbar shows the unexpected-error
        // text, found by Material's snackbar_text id.
        start(-1, false, server.url() + "media/missing.mp4");
        await(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.msg_err_unexpected), text.getText().toString());
    }
}
