package com.ixvobex.studyedge.view.activity;

import android.content.Intent;
import android.view.View;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.databinding.ActivityDrawerBinding;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingSw400dpV21Impl;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingSw600dpImpl;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingV21Impl;
import com.ixvobex.studyedge.databinding.ListItemVideoChildBinding;
import com.ixvobex.studyedge.data.VideosDatabase;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.videodownload.DownloadData;
import com.ixvobex.studyedge.service.DownloadService;
import com.ixvobex.studyedge.view.fragment.VideosChildFragment;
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
 * Jobs 12 and 13: the main screen with its drawer, the videos of a folder. The course tabs (job
 * 14): DrawerActivityTest.
 */
public class MainScreenTest extends StandInTest {

    private DrawerActivity drawer() {
        return Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    /** The drawer's binding, of the given variant, with its handler, toolbar and includes. */
    private ActivityDrawerBinding assertDrawer(Class<?> variant) {
        DrawerActivity activity = drawer();
        ActivityDrawerBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.dim));
        assertSame(variant, binding.getClass());
        assertTrue(binding.getMHandler() instanceof DrawerActivityViewModel);
        assertNotNull(activity.getSupportActionBar());
        assertSame(binding.toolbar, activity.findViewById(com.purelogics.studyedge.R.id.toolbar));
        assertNotNull(binding.include);
        assertNotNull(binding.includeTokens);
        assertNotNull(binding.subjectSwitcherInclude);
        assertSame(binding.flMainContainer, activity.findViewById(R.id.fl_main_container));
        return binding;
    }

    @Test
    public void job12_drawerOnDefaultScreen() {
        ActivityDrawerBinding binding = assertDrawer(ActivityDrawerBindingV21Impl.class);
        assertNotNull(binding.contentArrow);
        assertNull(binding.contentLogos);
    }

    @Test
    @Config(qualifiers = "sw400dp")
    public void job12_drawerOnSw400dp() {
        ActivityDrawerBinding binding = assertDrawer(ActivityDrawerBindingSw400dpV21Impl.class);
        assertNull(binding.contentArrow);
        assertNotNull(binding.contentLogos);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void job12_drawerOnSw600dp() {
        assertNotNull(assertDrawer(ActivityDrawerBindingSw600dpImpl.class).contentLogos);
    }

    private static ListItemVideoChildBinding row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void job13_folderChildrenAndTheirClicks() throws Exception {
        SessionManager.getInstance().saveLogInData("{\"token\":\"tok-ana\",\"userInfo\":{\"useraccountId\":1}}");
        DrawerActivity activity = drawer();
        VideosChildFragment fragment = VideosChildFragment.newInstance(11, "Algebra");
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_container, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView();
        await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        ListItemVideoChildBinding video = row(list, 0);
        assertEquals("Solving for x", video.txtvText.getText().toString());
        assertEquals(View.VISIBLE, video.llContainerDownload.getVisibility());
        assertEquals(View.GONE, video.llContainerQueue.getVisibility());
        assertEquals(View.GONE, video.llContainerComplete.getVisibility());
        assertEquals(View.VISIBLE, video.buttonOpenOptionsDialog.getVisibility());
        assertEquals(R.drawable.icn_row_video, shadowOf(video.ibtnIcon.getDrawable()).getCreatedFromResId());
        ListItemVideoChildBinding document = row(list, 2);
        assertEquals("Linear equations worksheet", document.txtvText.getText().toString());
        assertEquals(View.GONE, document.buttonOpenOptionsDialog.getVisibility());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        fragment.onDownloadClicked(null);
        fragment.onItemClicked(null);
        fragment.onPdfClick(null);
        fragment.onCancelClicked(null);
        assertNull(app.peekNextStartedService());
        assertNull(app.peekNextStartedActivity());
        assertTrue(app.getBroadcastIntents().isEmpty());

        video.btnDownload.performClick();
        await(() -> app.peekNextStartedService() != null);
        Intent download = app.getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        DownloadData row = (DownloadData) download.getSerializableExtra("DOWNLOAD_DATA");
        assertEquals("1 101 11 Solving for x Algebra 1", row.getOwnerId() + " " + row.getId() + " " + row.getSectionId() + " "
                + row.getName() + " " + row.getSubjectDisplayName() + " " + row.getVideoStatus());
        assertEquals(0, download.getIntExtra("SAVED_VIDEO_INDEX", -1));
        assertEquals(1, (int) Executors.newSingleThreadExecutor().submit(() ->
                VideosDatabase.getInstance(ctx).videos().countByStatus(1, 101, 0, 1)).get());

        video.imgbStop.performClick();
        assertEquals(DownloadService.StopDownloadReceiver.BROADCAST_TAG, app.getBroadcastIntents().get(0).getAction());

        document.buttonOpenPdf.performClick();
        Intent pdf = app.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.url() + "media/worksheet.pdf", pdf.getStringExtra("key_url"));

        video.buttonOpenOptionsDialog.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, options.getCount());
        options.performItemClick(null, 0, 0);
        assertEquals(server.url() + "test-yourself/101", app.getNextStartedActivity().getStringExtra("key_url"));

        video.txtvText.performClick();
        await(() -> app.peekNextStartedActivity() != null);
        Intent play = app.getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Solving for x " + server.url() + "media/lesson.mp4 101",
                play.getStringExtra("titleVideo") + " " + play.getStringExtra("videoUrl") + " " + play.getIntExtra("VideoId", 0));
    }
}
