/*
 * Inflates the app's data-binding layouts under the app theme and checks which generated binding
 * class each one produces, including the variants picked for sw400dp and sw600dp screens. It also
 * reads every activity_drawer variant straight from the package to check which views and includes
 * each maps. It checks the errors that bind raises for a wrong or missing tag. It also drives the
 * video child row with JSON-built Child objects, checking visibility, typeface and progress, and
 * routing its clicks to a recording handler.
 */
package com.ixvobex.studyedge.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.model.videos.Child;
import com.ixvobex.studyedge.view.fragment.VideosChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Every layout of the mapper binds to its class; the video child row's bindings. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Layouts are inflated under the app theme, as they would be inside the app's activities.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /** Inflates "layout[:Variant]" and checks the class; SDK 35 picks -v21 folders over plain ones. */
    private void assertBindings(String... entries) {
        for (String entry : entries) {
            // An entry such as "fragment_leader_board:V21" splits into the layout name and the
            // class suffix; with no colon, parts has length 1 and the suffix is empty.
            String[] parts = entry.split(":");
            StringBuilder name = new StringBuilder();
            // Each underscore-separated word gets a capital first letter, so
            // "fragment_leader_board" becomes "FragmentLeaderBoard". An empty word, as from a
            // double underscore, would throw at charAt(0).
            for (String word : parts[0].split("_")) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            // The layout id is looked up by name, so a misspelt entry yields 0 and the inflate
            // below fails instead of silently passing.
            int id = context.getResources().getIdentifier(parts[0], "layout", context.getPackageName());
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            // A worked case: "fragment_leader_board:V21" must produce
            // FragmentLeaderBoardBindingV21Impl.
            assertEquals(name + "Binding" + (parts.length > 1 ? parts[1] : "") + "Impl", binding.getClass().getSimpleName());
        }
    }

    @Test
    public void everyLayoutOfTheMapperInflatesToItsBinding() {
        assertBindings("activity_drawer:V21", "activity_exoplayer", "activity_image_viewer", "activity_login",
                "activity_login_se", "activity_my_account", "activity_new_post", "activity_quick_check_in",
                "activity_saved_videos", "activity_splash", "activity_web_view", "add_comment_layout",
                "content_activity_drawer", "content_leader_board", "content_tokens", "dialog_basic_auth",
                "dialog_fragment_avatar", "dialog_fragment_tutors", "dialog_message_permission",
                "fragment_announcement", "fragment_carousel", "fragment_child_videos", "fragment_leader_board:V21",
                "fragment_leader_board_by_all", "fragment_leader_board_by_month", "fragment_login",
                "fragment_post_detail", "fragment_review_schedule", "fragment_school_list", "fragment_school_search",
                "fragment_special_chars", "fragment_state_list", "fragment_videos", "fragment_videos_search",
                "fragment_wall", "list_item_comment", "list_item_detail_open_stax", "list_item_dialog_avatar",
                "list_item_dialog_folder_tutor", "list_item_dialog_tutors", "list_item_drawer",
                "list_item_leader_board", "list_item_notification", "list_item_open_stax", "list_item_professor",
                "list_item_recent_courses", "list_item_saved_videos", "list_item_school",
                "list_item_searchable_video", "list_item_session", "list_item_state", "list_item_teacher_drawer",
                "list_item_tutor", "list_item_video", "list_item_video_child", "list_item_wall", "nav_header_base",
                "part_subject_lists", "review_schedule_header", "saved_videos_header",
                "simple_spinner_dropdown_item", "simple_spinner_item");
        // load_more is inflated through DataBindingUtil but yields no binding, so null is expected
        // here.
        assertNull(DataBindingUtil.inflate(inflater, R.layout.load_more, null, false));
    }

    @Test
    @Config(qualifiers = "sw400dp")
    public void sw400dpScreenPicksItsVariants() {
        // On an sw400dp screen, activity_login resolves to its sw360dp folder, the closest smaller
        // width, so its class suffix is Sw360dp, not Sw400dp.
        assertBindings("activity_drawer:Sw400dpV21", "activity_login:Sw360dp", "activity_login_se:Sw360dp",
                "list_item_session:Sw400dp");
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void sw600dpScreenPicksItsVariants() {
        assertBindings("activity_drawer:Sw600dp", "fragment_state_list:Sw600dp", "list_item_state:Sw600dp");
    }

    /** Each activity_drawer file, read from the package, maps its views and includes. */
    @Test
    public void everyActivityDrawerFileBindsItsViews() throws Exception {
        // folders and classes are paired by index: the file in folders[i] must bind to
        // ActivityDrawerBinding plus classes[i] plus Impl.
        String[] folders = {"layout", "layout-v21", "layout-sw400dp-v13", "layout-sw400dp-v21", "layout-sw600dp-v13"};
        String[] classes = {"", "V21", "Sw400dp", "Sw400dpV21", "Sw600dp"};
        for (int i = 0; i < folders.length; i++) {
            // Each file is opened by its path in the package, so every variant is inflated
            // whatever qualifiers the test device has.
            View root = inflater.inflate(context.getAssets().openXmlResourceParser(
                    "res/" + folders[i] + "/activity_drawer.xml"), null);
            ActivityDrawerBinding b = ActivityDrawerBinding.bind(root);
            assertEquals("ActivityDrawerBinding" + classes[i] + "Impl", b.getClass().getSimpleName());
            // Both includes must sit directly under the layout's root view.
            assertTrue(b.include.getRoot().getParent() == root && b.subjectSwitcherInclude.getRoot().getParent() == root);
            // The title text and the tokens include must share one parent.
            assertEquals(b.txtvTitle.getParent(), b.includeTokens.getRoot().getParent());
            for (View v : new View[] {b.appBarLayout, b.buttonSubjects, b.dim, b.drawerLayout, b.flMainContainer,
                    b.imgvNavLogo, b.imgvNavLogoOx, b.imgvNavLogoSe, b.llContentMenus, b.llContentSubjects, b.navView,
                    b.navigationBottom, b.navigationTop, b.pbMainProgress, b.rlContentMenus, b.rvDrawerList,
                    b.specialCharsContainer, b.txtvMenu}) {
                assertNotNull(v);
            }
            // The toolbar must sit three parents below the drawer layout.
            assertEquals(b.drawerLayout, b.toolbar.getParent().getParent().getParent());
            // Index 0 and 1 are the plain and v21 files; 2 to 4 are the sw400dp and sw600dp ones,
            // which lack these four views and have contentLogos instead.
            boolean wide = i > 1;
            for (View v : new View[] {b.nsvMenu, b.contentArrow, b.imgvDownArrow, b.footerNav}) {
                assertEquals(wide, v == null);
            }
            assertEquals(wide, b.contentLogos != null);
        }
    }

    @Test
    public void aTagOfAnotherLayoutThrowsAsWritten() {
        // A plain FrameLayout carries whatever tag is set, so bind meets another layout's tag and
        // then no tag at all.
        View view = new FrameLayout(context);
        view.setTag("layout/activity_splash_0");
        try {
            ListItemLeaderBoardBinding.bind(view);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for list_item_leader_board is invalid. Received: layout/activity_splash_0", e.getMessage());
        }
        view.setTag(null);
        try {
            ListItemLeaderBoardBinding.bind(view);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
    }

    /**
     * Relies on Gson accepting unquoted names and single-quoted strings, as in the JSON literals
     * below.
     */
    private static Child child(String json) {
        return new Gson().fromJson(json, Child.class);
    }

    @Test
    public void videoChildRowShowsOneDownloadStateAndBoldsTestYourself() {
        ListItemVideoChildBinding b = ListItemVideoChildBinding.inflate(inflater);
        // resourceTypeId 4 with isSatTestYourself 1 makes the row bold and shows the Test Yourself
        // button.
        b.setMChild(child("{resourceTypeId: 4, displayName: 'Test Yourself: Limits', isSatTestYourself: 1}"));
        b.executePendingBindings();
        assertEquals("Test Yourself: Limits", b.txtvText.getText().toString());
        assertEquals(Typeface.BOLD, b.txtvText.getTypeface().getStyle());
        assertEquals(View.VISIBLE, b.btnOpenTestyourself.getVisibility());

        // byStatus index i is the container shown for downloadStatus i. Status 4 has no container,
        // so on that pass all four must be GONE.
        View[] byStatus = {b.llContainerDownload, b.llContainerQueue, b.llContainerDownloadStop, b.llContainerComplete};
        for (int status = 0; status < 5; status++) {
            b.setMChild(child("{resourceTypeId: 4, progress: 30, downloadStatus: " + status + ", displayName: 'Limits'}"));
            b.executePendingBindings();
            for (int i = 0; i < byStatus.length; i++) {
                assertEquals(i == status ? View.VISIBLE : View.GONE, byStatus[i].getVisibility());
            }
        }
        // These checks see the last child set in the loop, which has status 4, progress 30 and no
        // isSatTestYourself.
        assertEquals(30, b.pbDownload.getProgress());
        // A TextView with no style set may report a null typeface, so both null and NORMAL count
        // as not bold.
        assertTrue(b.txtvText.getTypeface() == null || b.txtvText.getTypeface().getStyle() == Typeface.NORMAL);
        assertEquals(View.GONE, b.btnOpenTestyourself.getVisibility());
        assertEquals(View.VISIBLE, b.llContainerDownloadActions.getVisibility());

        // With isSe set, the whole download actions container is hidden whatever the status.
        b.setIsSe(true);
        b.executePendingBindings();
        assertEquals(View.GONE, b.llContainerDownloadActions.getVisibility());
    }

    /**
     * Overrides every click handler the row uses, recording the call name and the Child it
     * received, so tests can check both order and identity.
     */
    public static class RecordingFragment extends VideosChildFragment {
        final List<String> calls = new ArrayList<>();
        final List<Child> children = new ArrayList<>();

        private void record(String call, Child child) {
            calls.add(call);
            children.add(child);
        }

        @Override public void onItemClicked(Child child) { record("item", child); }
        @Override public void onPdfClick(Child child) { record("pdf", child); }
        @Override public void onDesmosLinkClicked(Child child) { record("desmos", child); }
        @Override public void onTYClicked(Child child) { record("testYourself", child); }
        @Override public void onOpenVideoOptionsClick(Child child) { record("options", child); }
        @Override public void onDownloadClicked(Child child) { record("download", child); }
        @Override public void onCancelClicked(Child child) { record("cancel", child); }
    }

    @Test
    public void eachVideoChildClickReachesItsHandler() {
        ListItemVideoChildBinding b = ListItemVideoChildBinding.inflate(inflater);
        // The fragment is never attached; it only serves as the binding's handler object.
        RecordingFragment fragment = new RecordingFragment();
        Child child = child("{}");
        b.setMHandler(fragment);
        b.setMChild(child);
        b.executePendingBindings();
        // Clicks go in this order so the recorded calls match the expected list; the stop and
        // queue buttons both reach onCancelClicked.
        for (View v : new View[] {b.txtvText, b.buttonOpenPdf, b.btnOpenFunction, b.btnOpenTestyourself,
                b.buttonOpenOptionsDialog, b.btnDownload, b.imgbStop, b.btnQueue}) {
            v.performClick();
        }
        assertEquals(Arrays.asList("item", "pdf", "desmos", "testYourself", "options", "download", "cancel", "cancel"),
                fragment.calls);
        for (Child c : fragment.children) {
            // Every handler must receive the very Child set on the binding, not a copy.
            assertTrue(c == child);
        }
        // With the handler cleared, a click calls nothing, so the count stays at 8.
        b.setMHandler(null);
        b.btnDownload.performClick();
        assertEquals(8, fragment.calls.size());
    }
}
