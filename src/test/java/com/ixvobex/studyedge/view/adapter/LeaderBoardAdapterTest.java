package com.ixvobex.studyedge.view.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.LeaderBoardRequestServices;
import com.ixvobex.studyedge.api.service.StandInTest;
import com.ixvobex.studyedge.databinding.ListItemLeaderBoardBinding;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.leaderBoard.LeaderBoardData;
import com.ixvobex.studyedge.stub.server.StandInServer;

import org.junit.Test;

/** Job 4: leaderboard pages from the stand-in, shown by LeaderBoardAdapter. */
public class LeaderBoardAdapterTest extends StandInTest {

    private final LeaderBoardRequestServices services = LeaderBoardRequestServices.getInstance();

    /** Feeds the adapter the way the leaderboard screen does: a page, then the loading footer. */
    private class Screen implements LeaderBoardRequestServices.GetAllFirstLeaderboard,
            LeaderBoardRequestServices.GetMonthlyFirstLeaderboard, LeaderBoardRequestServices.GetNextLeaderboard {
        final boolean monthly;
        final LeaderBoardAdapter adapter;
        final RecyclerView list = new RecyclerView(ctx);
        int answers;
        int failures;

        Screen(boolean monthly) {
            this.monthly = monthly;
            adapter = new LeaderBoardAdapter(ctx, monthly);
            list.setLayoutManager(new LinearLayoutManager(ctx));
            list.setAdapter(adapter);
        }

        @Override public void onGetAllFirstSuccess(Basic<LeaderBoardData> basic) { first(basic); }
        @Override public void onGetMonthlyFirstSuccess(Basic<LeaderBoardData> basic) { first(basic); }
        @Override public void onGetFirstFailure(Context context) { failures++; }
        @Override public void onGetFirstFailureAndRetry(Context context) { }
        @Override public void onGetNextFailure(Context context) { failures++; }
        @Override public void onGetNextFailureAndRetry(Context context) { }

        private void first(Basic<LeaderBoardData> basic) {
            adapter.addAll(basic.getData().getLeaderBoard());
            adapter.addLoadingFooter();
            answers++;
        }

        @Override
        public void onGetNextSuccess(Basic<LeaderBoardData> basic) {
            adapter.removeLoadingFooter();
            adapter.addAll(basic.getData().getLeaderBoard());
            answers++;
        }

        /** The rows laid out, as "rank name points city state"; the footer as "...". */
        String rows(int count) {
            await(() -> answers + failures == count);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View view = list.findViewHolderForAdapterPosition(i).itemView;
                ListItemLeaderBoardBinding row = DataBindingUtil.getBinding(view);
                if (row == null) {
                    rows.append(view instanceof ProgressBar ? "..." : "?");
                    continue;
                }
                assertEquals(ctx.getString(monthly ? R.string.text_kp_monthly : R.string.text_kp_all),
                        row.txtvLabelKarmaPoints.getText().toString());
                rows.append(row.txtvPosition.getText()).append(' ').append(row.txtvUserName.getText()).append(' ')
                        .append(row.txtvUserPoints.getText()).append(' ').append(row.txtvUserCity.getText()).append(' ')
                        .append(row.txtvUserState.getText()).append("; ");
            }
            return rows.toString();
        }
    }

    @Test
    public void pagesOfBothKindsFillTheListWithTheFooterBetween() {
        Screen allTime = new Screen(false);
        services.getAllTimeFirstLeaderboard(1, "algebra", 1, ctx, allTime);
        assertEquals("1 Ana Diaz 60 Albany New York; 2 Chloe Martin 55 Buffalo New York; 3 Ben Okafor 45 Miami Florida; ...",
                allTime.rows(1));
        services.getAllTimeNextLeaderboard(1, "algebra", 2, ctx, allTime);
        assertEquals("1 Ana Diaz 60 Albany New York; 2 Chloe Martin 55 Buffalo New York; 3 Ben Okafor 45 Miami Florida; "
                + "4 Dev Patel 15 Austin Texas; ", allTime.rows(2));

        Screen monthly = new Screen(true);
        services.getMonthlyFirstLeaderboard(1, "algebra", 1, ctx, monthly);
        assertEquals("1 Ben Okafor 40 Miami Florida; 2 Chloe Martin 25 Buffalo New York; 3 Dev Patel 15 Austin Texas; ...",
                monthly.rows(1));
        services.getMonthlyNextLeaderboard(1, "algebra", 2, ctx, monthly);
        assertEquals("1 Ben Okafor 40 Miami Florida; 2 Chloe Martin 25 Buffalo New York; 3 Dev Patel 15 Austin Texas; "
                + "4 Ana Diaz 10 Albany New York; ", monthly.rows(2));
    }

    @Test
    public void failedPagesToastTheirCauseAndLeaveTheListEmpty() {
        Screen screen = new Screen(false);
        services.getAllTimeFirstLeaderboard(1, "algebra", 0, ctx, screen);
        assertToast(1, R.string.text_unknown_error);

        synchronized (server.db()) {
            // karma of a user the stand-in doesn't know breaks it: 500
            server.list("karma").add(StandInServer.obj("userId", 99, "packageId", "algebra", "month", "2024-05", "karma", 1));
        }
        services.getMonthlyFirstLeaderboard(1, "algebra", 1, ctx, screen);
        assertToast(2, R.string.text_server_broken);

        PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, server.url() + "v0/");
        services.getAllTimeNextLeaderboard(1, "algebra", 2, ctx, screen);
        assertToast(3, R.string.text_not_found);

        services.getMonthlyNextLeaderboard(1, "algebra", 2, ctx, screen);
        services.cancelRequests();
        assertToast(4, R.string.text_netword_failure);
        assertEquals("4 failures, 0 answers, 0 rows", screen.failures + " failures, " + screen.answers + " answers, "
                + screen.adapter.getItemCount() + " rows");
    }
}
