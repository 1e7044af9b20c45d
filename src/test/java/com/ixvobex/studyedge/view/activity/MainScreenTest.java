/*
 * Tests of the main drawer screen. The first part checks which generated binding class the drawer
 * layout gets for each screen-width qualifier, and which of its optional includes exist.
 * folderRowsOpenByType then walks a folder: a folder row opens its contents and a document starts
 * WebViewActivity. A video's options dialog opens its test page, its download starts a service and
 * stores a row in VideosDatabase, and its stop button sends a broadcast. Back then returns to the
 * parent rows. drawer builds the activity directly; the walk starts from StandInTest's mainScreen
 * instead.
 */
package com.ixvobex.studyedge.view.activity;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.databinding.ActivityDrawerBinding;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingSw400dpV21Impl;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingSw600dpImpl;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingV21Impl;
import com.ixvobex.studyedge.databinding.ListItemVideoChildBinding;
import com.ixvobex.studyedge.data.VideosDatabase;
import com.ixvobex.studyedge.model.videodownload.DownloadData;
import com.ixvobex.studyedge.service.DownloadService;
import com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen with its drawer, the videos of a folder. The course tabs: DrawerActivityTest.
 */
public class MainScreenTest extends StandInTest {

    /**
     * Builds DrawerActivity with no intent, so only the layout and binding are checked, not what
     * the screen loads.
     */
    private DrawerActivity drawer() {
        return Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    /** The drawer's binding, of the given variant, with its handler, toolbar and includes. */
    private ActivityDrawerBinding assertDrawer(Class<?> variant) {
        // The exact binding class shows which layout variant was inflated, because data binding
        // makes one implementation class per resource qualifier.
        DrawerActivity activity = drawer();
        ActivityDrawerBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.dim));
        assertSame(variant, binding.getClass());
        // The handler bound into the layout is the screen's DrawerActivityViewModel.
        assertTrue(binding.getMHandler() instanceof DrawerActivityViewModel);
        assertNotNull(activity.getSupportActionBar());
        // The view found by toolbar id is the binding's own toolbar, and an action bar is set up.
        assertSame(binding.toolbar, activity.findViewById(com.purelogics.studyedge.R.id.toolbar));
        assertNotNull(binding.include);
        assertNotNull(binding.includeTokens);
        assertNotNull(binding.subjectSwitcherInclude);
        assertSame(binding.flMainContainer, activity.findViewById(R.id.fl_main_container));
        return binding;
    }

    @Test
    public void drawerOnDefaultScreen() {
        // Default configuration: the V21 variant, which has the arrow include but no logos
        // include.
        ActivityDrawerBinding binding = assertDrawer(ActivityDrawerBindingV21Impl.class);
        assertNotNull(binding.contentArrow);
        assertNull(binding.contentLogos);
    }

    @Test
    @Config(qualifiers = "sw400dp")
    public void drawerOnSw400dp() {
        // At sw400dp the logos include takes the arrow's place.
        ActivityDrawerBinding binding = assertDrawer(ActivityDrawerBindingSw400dpV21Impl.class);
        assertNull(binding.contentArrow);
        assertNotNull(binding.contentLogos);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void drawerOnSw600dp() {
        // At sw600dp the generated class has no V21 suffix, and it has the logos include.
        assertNotNull(assertDrawer(ActivityDrawerBindingSw600dpImpl.class).contentLogos);
    }

    @Test
    public void folderRowsOpenByType() throws Exception {
        DrawerActivity drawer = mainScreen();
        await(() -> names(drawer).equals("Linear equations, What is a variable"));
        // getCreatedFromResId gives the drawable resource the icon came from: the folder icon
        // here, the video icon below.
        assertEquals(R.drawable.icn_row_folder, shadowOf(row(drawer, "Linear equations").ibtnIcon.getDrawable()).getCreatedFromResId());
        // Tapping a folder row replaces the list with that folder's contents.
        tap(drawer, "Linear equations");
        ListItemVideoChildBinding video = row(drawer, "Solving for x");
        assertEquals("Solving for x, Graphing lines, Linear equations worksheet", names(drawer));
        assertEquals(R.drawable.icn_row_video, shadowOf(video.ibtnIcon.getDrawable()).getCreatedFromResId());

        tap(drawer, "Linear equations worksheet");
        Intent document = started();
        assertEquals(WebViewActivity.class.getName(), document.getComponent().getClassName());
        // The document's URL is the server's media path, and opening it records user 1 with
        // document 501 on the server.
        assertEquals(server.url() + "media/worksheet.pdf", document.getStringExtra("key_url"));
        await(() -> db("records").equals("[{\"userId\":1,\"documentId\":501}]"));

        video.buttonOpenOptionsDialog.performClick();
        // The options button opens an AlertDialog with a single entry, which opens the test page
        // of video 101.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, options.getCount());
        options.performItemClick(null, 0, 0);
        assertEquals(server.url() + "test-yourself/101", started().getStringExtra("key_url"));

        // The download stores the version of the last tutor, as no default is chosen: Lina Park's.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        video.btnDownload.performClick();
        await(() -> app.peekNextStartedService() != null);
        Intent download = app.getNextStartedService();
        DownloadData row = (DownloadData) download.getSerializableExtra("DOWNLOAD_DATA");
        // The fields are compared as one string, so a failure shows them all: owner 1, video 101,
        // tutor 2, section 11, the name, the subject, status 1, and a tutor_id extra of 2.
        assertEquals("1 101 2 11 Solving for x Algebra 1 2", row.getOwnerId() + " " + row.getId() + " " + row.getVideoTutorId() + " "
                + row.getSectionId() + " " + row.getName() + " " + row.getSubjectDisplayName() + " " + row.getVideoStatus()
                + " " + download.getIntExtra("tutor_id", 0));
        // countByStatus(1, 101, 2, 1) runs on a separate thread and is joined with get(); a count
        // of 1 means exactly one matching row was stored.
        assertEquals(1, (int) Executors.newSingleThreadExecutor().submit(() ->
                VideosDatabase.getInstance(ctx).videos().countByStatus(1, 101, 2, 1)).get());
        video.imgbStop.performClick();
        // The stop button's first broadcast carries the StopDownloadReceiver tag.
        assertEquals(DownloadService.StopDownloadReceiver.BROADCAST_TAG, app.getBroadcastIntents().get(0).getAction());

        // Back leaves the folder and shows the parent rows again.
        drawer.onBackPressed();
        await(() -> names(drawer).equals("Linear equations, What is a variable"));
    }
}
