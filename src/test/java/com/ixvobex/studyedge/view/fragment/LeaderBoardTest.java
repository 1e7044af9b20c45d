/*
 * Opens the leaderboard from the drawer and checks both lists, all-time and by month, by laying
 * each row out in turn and reading its bound text. open() must run first, since it sets the
 * activity that list() and scrollThrough() read. scrollThrough() renders a bound row as text and
 * an unbound one as "...". Calling it a second time on the same list shows a fourth row where the
 * first pass ended on "...". The last test calls the request service directly and checks that
 * cancelling silences the first request's callbacks.
 */
package com.ixvobex.studyedge.view.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.LeaderBoardRequestServices;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.databinding.ActivityDrawerBinding;
import com.ixvobex.studyedge.databinding.ListItemLeaderBoardBinding;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.leaderBoard.LeaderBoardData;
import com.ixvobex.studyedge.view.activity.DrawerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The leaderboard, opened from the main screen's drawer, signed in as Ana with Algebra chosen. */
public class LeaderBoardTest extends StandInTest {

    /**
     * The all-time first page as scrollThrough renders it. The tests append "..." for the trailing
     * unbound item, or the fourth row that appears on a later pass.
     */
    private static final String ALL = "1 Ana Diaz 60 Albany New York; 2 Chloe Martin 55 Buffalo New York; 3 Ben Okafor 45 Miami Florida; ";
    /**
     * Set only by open(), so any code that reads it must call open() first; the cancel test never
     * touches it.
     */
    private DrawerActivity activity;

    private void open() {
        activity = mainScreen();
        // findBinding walks up from the dim view to the activity's root binding, which reaches the
        // drawer's navigation menu.
        ActivityDrawerBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.dim));
        // Runs the leaderboard menu item's action as a tap would; flag 0 asks for no extra
        // behaviour.
        binding.navigationTop.getMenu().performIdentifierAction(R.id.nav_leaderboard, 0);
        // Waits until the monthly container is in the view tree, that is, until the leaderboard's
        // views exist.
        await(() -> activity.findViewById(R.id.fl_leader_board_by_month) != null);
    }

    private RecyclerView list(int container) {
        // The container's first child is taken to be the list; the cast fails if the layout puts
        // anything else there.
        return (RecyclerView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
    }

    /**
     * Once the list holds no footer, scrolls it row by row to its end: the rows as shown,
     * "rank name points city state; ", and the footer as "...".
     */
    private String scrollThrough(int container) {
        RecyclerView list = list(container);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Waits until the adapter has items and its last one has view type 0; only then does the
        // pass start.
        await(() -> adapter.getItemCount() > 0 && adapter.getItemViewType(adapter.getItemCount() - 1) == 0);
        StringBuilder rows = new StringBuilder();
        // The item count is read again on every pass of the loop, so items appended while
        // scrolling are also visited.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            // scrollToPosition only requests a layout. Measuring and laying out at the list's own
            // size runs that layout now, so the next line finds a holder for position i instead of
            // null.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // getBinding gives null for a view that was not inflated through data binding; that is
            // how an item is told apart and written as "...".
            ListItemLeaderBoardBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(i).itemView);
            if (row == null) {
                rows.append("...");
                continue;
            }
            // The points label must match the list: the monthly text in the by-month container,
            // the all-time text in the other.
            assertEquals(ctx.getString(container == R.id.fl_leader_board_by_month ? R.string.text_kp_monthly : R.string.text_kp_all),
                    row.txtvLabelKarmaPoints.getText().toString());
            rows.append(row.txtvPosition.getText()).append(' ').append(row.txtvUserName.getText()).append(' ')
                    .append(row.txtvUserPoints.getText()).append(' ').append(row.txtvUserCity.getText()).append(' ')
                    .append(row.txtvUserState.getText()).append("; ");
        }
        return rows.toString();
    }

    @Test
    public void bothListsAndTheirNextPages() {
        open();
        // The first pass ends on "..."; the second pass over the same list shows the next page's
        // fourth row in its place.
        assertEquals(ALL + "...", scrollThrough(R.id.fl_leader_board_by_all));
        assertEquals(ALL + "4 Dev Patel 15 Austin Texas; ", scrollThrough(R.id.fl_leader_board_by_all));
        // The ranks differ from the all-time list (Ana is first with 60 there, fourth with 10
        // here), so this checks that each list shows its own data.
        String month = "1 Ben Okafor 40 Miami Florida; 2 Chloe Martin 25 Buffalo New York; 3 Dev Patel 15 Austin Texas; ";
        assertEquals(month + "...", scrollThrough(R.id.fl_leader_board_by_month));
        assertEquals(month + "4 Ana Diaz 10 Albany New York; ", scrollThrough(R.id.fl_leader_board_by_month));

        // Back from the leaderboard is expected to return to the videos fragment.
        activity.onBackPressed();
        await(() -> activity.getFragment() instanceof VideosChildFragment);
    }

    @Test
    public void failedNextPageTakesTheFooterAwayUntilTheUserScrollsToTheEndAgain() {
        open();
        // The base URL is changed only after the first page has loaded, so only the next-page
        // request goes to the "v0/" path; the test expects one not-found toast from it.
        PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, server.url() + "v0/");
        assertEquals(ALL + "...", scrollThrough(R.id.fl_leader_board_by_all));
        assertToast(1, R.string.text_not_found);
        PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, server.url());
        // With the URL restored, a pass that jumps to every position still shows only three rows
        // and no trailing item.
        assertEquals(ALL, scrollThrough(R.id.fl_leader_board_by_all));
        // A scroll up and back down by 100 pixels is what the test expects to fetch the next page
        // again.
        list(R.id.fl_leader_board_by_all).scrollBy(0, -100);
        list(R.id.fl_leader_board_by_all).scrollBy(0, 100);
        assertEquals(ALL + "4 Dev Patel 15 Austin Texas; ", scrollThrough(R.id.fl_leader_board_by_all));
    }

    @Test
    public void aCancelledRequestReachesNoListenerAndShowsNoToast() {
        // Records which first-request callbacks ran; it must stay empty.
        StringBuilder calls = new StringBuilder();
        LeaderBoardRequestServices requests = LeaderBoardRequestServices.getInstance();
        requests.getAllTimeFirstLeaderboard(1, "1", 1, ctx, new LeaderBoardRequestServices.GetAllFirstLeaderboard() {
            public void onGetAllFirstSuccess(Basic<LeaderBoardData> basic) { calls.append("first "); }
            public void onGetFirstFailure(Context context) { calls.append("failure "); }
            public void onGetFirstFailureAndRetry(Context context) { calls.append("retry "); }
        });
        // Cancels right after the first request starts, before its answer can arrive.
        requests.cancelRequests();
        // A later request's answer comes after the cancelled one's end.
        String next = answer(done -> requests.getAllTimeNextLeaderboard(1, "1", 2, ctx, new LeaderBoardRequestServices.GetNextLeaderboard() {
            public void onGetNextSuccess(Basic<LeaderBoardData> basic) { done.accept("next"); }
            public void onGetNextFailure(Context context) { done.accept("next failure"); }
            public void onGetNextFailureAndRetry(Context context) { done.accept("next retry"); }
        }));
        // The service still serves a request made after cancelRequests.
        assertEquals("next", next);
        // Empty means none of the first request's three callbacks ran, including the failure ones.
        assertEquals("", calls.toString());
        // A cancelled request is not reported to the user as a failure either.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
