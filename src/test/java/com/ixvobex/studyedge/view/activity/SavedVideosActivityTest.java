/*
 * Robolectric tests of SavedVideosActivity over rows written straight into storage with VideoRows.
 * setUp clears those rows and signs in user 1 before each test, and each test then inserts its own
 * rows and video files. screen renders the list as a single string, while row, click and find
 * locate views by their text. await and idle advance the main looper in 500 ms steps, so
 * animations finish between checks.
 */
package com.ixvobex.studyedge.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.data.VideoRows;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.stub.server.StandInServer;
import com.ixvobex.studyedge.view.adapter.SimpleSectionedRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * SavedVideosActivity started from an Intent, signed in as user 1, over rows of users 1
 * and 2 in two subjects; a saved video plays from it. Its Up: DrawerActivityTest and
 * SplashActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedVideosActivityTest {

    private final android.content.Context ctx = RuntimeEnvironment.getApplication();
    private SavedVideosActivity activity;

    @Before
    public void setUp() {
        // Cleared first so no rows from an earlier test show up.
        VideoRows.reset();
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-ana\",\"userInfo\":{\"useraccountId\":1}}");
    }

    /**
     * Four rows for user 1 and one for user 2. Only user 1's rows with 3 as the fifth argument
     * appear on screen, grouped by subject; the row titled "Still downloading", which has 2 there,
     * does not.
     */
    private void rows() {
        VideoRows.insert(ctx, 1, 101, 1, 11, 3, "Algebra", "Solving for x");
        VideoRows.insert(ctx, 1, 201, 2, 2, 3, "Biology", "Cells");
        VideoRows.insert(ctx, 1, 102, 1, 11, 3, "Algebra", "Graphing lines");
        VideoRows.insert(ctx, 1, 103, 2, 1, 2, "Algebra", "Still downloading");
        VideoRows.insert(ctx, 2, 101, 1, 11, 3, "Algebra", "Ben's copy");
    }

    @Test
    public void listsTheUsersSavedVideosBySubjectAndPlaysOne() throws Exception {
        rows();
        // start waits until either the list has items or the empty text is visible.
        start(new Intent(ctx, SavedVideosActivity.class));

        assertEquals("Saved videos", activity.getBinding().toolbar.getTitle());
        // "[top]" is the first item, a header whose separator text is hidden.
        assertEquals("[top] [Algebra] Solving for x, Graphing lines, [Biology] Cells, ", screen());
        // Without sections, position 0 is the first video.
        SimpleSectionedRecyclerViewAdapter plain = new SimpleSectionedRecyclerViewAdapter(ReflectionHelpers.getField(activity, "mAdapter"));
        RecyclerView.ViewHolder first = plain.onCreateViewHolder(activity.findViewById(R.id.rv_saved_videos_list), plain.getItemViewType(0));
        plain.onBindViewHolder(first, 0);
        // Runs the pending binding so the title is set before it is read.
        DataBindingUtil.getBinding(first.itemView).executePendingBindings();
        assertEquals("Solving for x", ((TextView) ((ViewGroup) first.itemView).getChildAt(0)).getText().toString());

        row("Graphing lines").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Graphing lines", play.getStringExtra("titleVideo"));
        // The file name is built from the video id and the third insert argument: row 102 was
        // inserted with 1, which gives video_102_1.mp4.
        assertEquals("content://com.purelogics.studyedge.provider/videos/video_102_1.mp4", play.getStringExtra("videoUrl"));
        // The saved file plays (opening content:// takes --add-opens java.base/java.io on Java 17).
        File saved = new File(ctx.getFilesDir(), "videos/video_102_1.mp4");
        saved.getParentFile().mkdirs();
        // Puts real media at the path the content URI refers to, so VideoActivity has something to
        // open.
        Files.copy(StandInServer.class.getResourceAsStream("media/lesson.mp4"), saved.toPath());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // The player is read by reflection; a duration of 60000 ms shows that the file was opened.
        await(() -> ((SimpleExoPlayer) ReflectionHelpers.getField(video, "player")).getDuration() == 60000);
    }

    @Test
    public void noVideosShowsTheText() {
        // Only another user's row exists, so user 1 sees the empty text.
        VideoRows.insert(ctx, 2, 101, 1, 11, 3, "Algebra", "Ben's copy");
        start(new Intent(ctx, SavedVideosActivity.class));
        assertEquals("No saved videos yet", screen());
    }

    @Test
    public void longPressSelectAllAndDeleteRemoveRowsAndFiles() throws Exception {
        rows();
        File videos = new File(ctx.getFilesDir(), "videos");
        videos.mkdirs();
        // Only the Cells video (201, inserted with 2) gets a file here.
        assertTrue(new File(videos, "video_201_2.mp4").createNewFile());
        start(new Intent(ctx, SavedVideosActivity.class));

        // No file for the first video yet: its delete fails, it stays, a toast tells. Cells goes
        // with its file, the only Biology video, which leaves one subject.
        row("Solving for x").performLongClick();
        assertEquals("[top] [Algebra] Solving for x*, Graphing lines, [Biology] Cells, ", screen());
        assertEquals(View.GONE, activity.getBinding().toolbar.getVisibility());
        row("Cells").performLongClick();
        click("Delete");
        assertEquals("The videos could not be deleted.", ShadowToast.getTextOfLatestToast());
        await(() -> screen().equals("[top] [Algebra] Solving for x, Graphing lines, "));
        // Five rows minus Cells leaves four; the failed delete kept its row.
        assertEquals(4, VideoRows.dump(ctx).size());
        // The only file, the one for Cells, is gone.
        assertEquals("[]", sorted(videos.list()));

        for (String name : new String[]{"video_101_1.mp4", "video_102_1.mp4", "video_103_2.mp4"}) {
            // Files now exist for user 1's three remaining videos, including the unlisted 103, so
            // this time every delete has its file.
            assertTrue(new File(videos, name).createNewFile());
        }
        row("Graphing lines").performLongClick();
        click("Select all");
        // Select all marks both rows still shown.
        assertEquals("[top] [Algebra] Solving for x*, Graphing lines*, ", screen());
        // Still the same action mode: a long press after select-all changes its selection.
        row("Solving for x").performLongClick();
        assertEquals("[top] [Algebra] Solving for x, Graphing lines*, ", screen());
        // A second long press selects it again, so both rows are selected when Delete is tapped.
        row("Solving for x").performLongClick();
        click("Delete");
        await(() -> activity.findViewById(R.id.txtv_no_saved_videos).getVisibility() == View.VISIBLE);
        assertEquals("No saved videos yet", screen());
        // Only the rows never shown survive: user 1's 103 and user 2's 101.
        assertEquals("[1/103/2 2 0 Still downloading null null, 2/101/1 3 0 Ben's copy "
                + "content://com.purelogics.studyedge.provider/videos/video_101_1.mp4 null]", VideoRows.dump(ctx).toString());
        // Of the files, only the one for the unlisted 103 is left.
        assertEquals("[video_103_2.mp4]", sorted(videos.list()));
        // The toolbar returns once the action mode has ended.
        assertEquals(View.VISIBLE, activity.getBinding().toolbar.getVisibility());
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(SavedVideosActivity.class, intent).setup().get();
        // Fails through await if neither condition holds within 10 seconds.
        await(() -> activity.findViewById(R.id.txtv_no_saved_videos).getVisibility() == View.VISIBLE
                || ((RecyclerView) activity.findViewById(R.id.rv_saved_videos_list)).getChildCount() > 0);
    }

    /** The empty text, or each list item: headers in brackets, videos by name, "*" when selected. */
    private String screen() {
        idle();
        TextView empty = activity.findViewById(R.id.txtv_no_saved_videos);
        // When the empty text is visible it is the whole result, and the list is not read.
        if (empty.getVisibility() == View.VISIBLE) {
            return empty.getText().toString();
        }
        RecyclerView list = activity.findViewById(R.id.rv_saved_videos_list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Header items contain txtv_separator; video items do not, and their first child holds
            // the name.
            TextView separator = item.findViewById(R.id.txtv_separator);
            if (separator == null) {
                s.append(((TextView) ((ViewGroup) item).getChildAt(0)).getText()).append(item.isSelected() ? "*" : "").append(", ");
            } else {
                // A header with a hidden separator is the top one.
                s.append(separator.getVisibility() == View.VISIBLE ? "[" + separator.getText() + "] " : "[top] ");
            }
        }
        return s.toString();
    }

    private static String sorted(String[] names) {
        // File.list gives no fixed order, so the names are sorted (in place) before being
        // compared.
        java.util.Arrays.sort(names);
        return java.util.Arrays.toString(names);
    }

    /**
     * Looks only at the list's current children, the items laid out on screen, and matches the
     * first child's text exactly.
     */
    private View row(String name) {
        RecyclerView list = activity.findViewById(R.id.rv_saved_videos_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item instanceof ViewGroup && ((ViewGroup) item).getChildAt(0) instanceof TextView
                    && name.contentEquals(((TextView) ((ViewGroup) item).getChildAt(0)).getText())) {
                return item;
            }
        }
        throw new AssertionError(name + " not on screen");
    }

    /** Taps the action mode's menu item with that title. */
    private void click(String title) {
        idle();
        // Searches the whole window, because the action mode's menu lies outside the list.
        View item = find(activity.getWindow().getDecorView(), title);
        if (item == null) {
            throw new AssertionError(title + " not on screen");
        }
        item.performClick();
        idle();
    }

    /**
     * Depth-first search in child order; only shown TextViews whose text is equal match, and the
     * first one found wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) {
        // Fails with "timed out" once 10 seconds have passed without the condition holding; an
        // interrupt during the sleep is rethrown unchecked.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper, past the action bar's fade animations. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }
}
