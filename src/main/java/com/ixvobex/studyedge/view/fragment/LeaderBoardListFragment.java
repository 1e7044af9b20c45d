/*
 * Shows one leaderboard list that loads page by page. onCreateView resets the paging state and
 * asks for page 1. The matching first-page callback sets the page count and fills the adapter. A
 * scroll listener asks for page mPage + 1 once the last row is visible, and the next-page
 * callbacks append rows or record the failure. The paging fields are shared by the listener and
 * the callbacks, and mIsLoading keeps only one request in flight.
 */
package com.ixvobex.studyedge.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.LeaderBoardRequestServices;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.leaderBoard.LeaderBoardData;
import com.ixvobex.studyedge.view.adapter.LeaderBoardAdapter;

/**
 * One leaderboard list, all-time (fragment_leader_board_by_all) or monthly
 * (fragment_leader_board_by_month), for the signed-in user. It shows the first page and asks for
 * the next one when the list reaches its end, with the loading footer until that page arrives.
 * The request services tell the user of failures.
 */
public class LeaderBoardListFragment extends BaseFragment implements LeaderBoardRequestServices.GetAllFirstLeaderboard,
        LeaderBoardRequestServices.GetMonthlyFirstLeaderboard, LeaderBoardRequestServices.GetNextLeaderboard {

    private static final String KEY_PACKAGE_ID = "package_id";
    private static final String KEY_BY_MONTH = "by_month";

    /**
     * Recreated on each onCreateView, so rows from an earlier view are not reused.
     */
    private LeaderBoardAdapter mAdapter;
    /**
     * The last page appended so far; it starts at 1 because the first request asks for page 1.
     */
    private int mPage;
    /**
     * Stays 0 until the first page arrives, so mPage < mTotalPages blocks next-page requests
     * before then.
     */
    private int mTotalPages;
    /**
     * Set before every request and cleared in every callback, so scroll events cannot start a
     * second request while one is running.
     */
    private boolean mIsLoading;
    /**
     * Set only by a failed next page and cleared when the next request starts.
     */
    private boolean mNextFailed;

    public static LeaderBoardListFragment newInstance(String packageId, boolean isByMonth) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_PACKAGE_ID, packageId);
        arguments.putBoolean(KEY_BY_MONTH, isByMonth);
        LeaderBoardListFragment fragment = new LeaderBoardListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) DataBindingUtil.inflate(inflater,
                isByMonth() ? R.layout.fragment_leader_board_by_month : R.layout.fragment_leader_board_by_all,
                container, false).getRoot();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        mAdapter = new LeaderBoardAdapter(getContext(), isByMonth());
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // A request starts only when the last adapter position is visible, that is the last
            // row or the footer. For example, with 20 rows on page 1 of 3, position 19 becoming
            // visible asks for page 2.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // After a failed page only the user's scrolling, not a layout, asks for it again.
                if (!mIsLoading && (dy > 0 || !mNextFailed) && mPage < mTotalPages
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });
        // The state is reset here rather than in onCreate because the adapter is also new.
        mPage = 1;
        mTotalPages = 0;
        mNextFailed = false;
        loadFirstPage();
        return list;
    }

    private boolean isByMonth() {
        return getArguments().getBoolean(KEY_BY_MONTH);
    }

    private int getUserId() {
        return SessionManager.getInstance().getUserSession().getUserInfo().getUseraccountId();
    }

    private String getPackageId() {
        return getArguments().getString(KEY_PACKAGE_ID);
    }

    private void loadFirstPage() {
        mIsLoading = true;
        if (isByMonth()) {
            LeaderBoardRequestServices.getInstance().getMonthlyFirstLeaderboard(getUserId(), getPackageId(), 1, getContext(), this);
        } else {
            LeaderBoardRequestServices.getInstance().getAllTimeFirstLeaderboard(getUserId(), getPackageId(), 1, getContext(), this);
        }
    }

    private void loadNextPage() {
        mIsLoading = true;
        mNextFailed = false;
        // The footer adds a row, so the last-position test no longer matches the old last row
        // until the footer is removed.
        mAdapter.addLoadingFooter();
        if (isByMonth()) {
            // The page is counted only on success, so a failed request asks for the same page
            // number again.
            LeaderBoardRequestServices.getInstance().getMonthlyNextLeaderboard(getUserId(), getPackageId(), mPage + 1, getContext(), this);
        } else {
            LeaderBoardRequestServices.getInstance().getAllTimeNextLeaderboard(getUserId(), getPackageId(), mPage + 1, getContext(), this);
        }
    }

    @Override
    public void onGetAllFirstSuccess(Basic<LeaderBoardData> basic) {
        onFirstPage(basic);
    }

    @Override
    public void onGetMonthlyFirstSuccess(Basic<LeaderBoardData> basic) {
        onFirstPage(basic);
    }

    private void onFirstPage(Basic<LeaderBoardData> basic) {
        mIsLoading = false;
        // Without data the list stays empty and mTotalPages stays 0, so scrolling never asks for
        // more.
        if (basic.getData() != null) {
            mTotalPages = basic.getData().getTotalPages();
            mAdapter.addAll(basic.getData().getLeaderBoard());
        }
    }

    @Override
    public void onGetFirstFailure(Context context) {
        // mTotalPages stays 0, so this list never asks for further pages.
        mIsLoading = false;
    }

    @Override
    public void onGetFirstFailureAndRetry(Context context) {
        // The retry goes straight back to page 1 and sets mIsLoading again.
        loadFirstPage();
    }

    @Override
    public void onGetNextSuccess(Basic<LeaderBoardData> basic) {
        mIsLoading = false;
        // The footer is removed before the rows are appended, so it never sits among them.
        // mTotalPages is read only from the first page.
        mAdapter.removeLoadingFooter();
        if (basic.getData() != null) {
            mPage++;
            mAdapter.addAll(basic.getData().getLeaderBoard());
        }
    }

    /**
     * Takes the footer away; the next page is asked for again when the user scrolls to the end.
     */
    @Override
    public void onGetNextFailure(Context context) {
        mIsLoading = false;
        mNextFailed = true;
        mAdapter.removeLoadingFooter();
    }

    @Override
    public void onGetNextFailureAndRetry(Context context) {
        // Clearing the failure first removes the old footer, so loadNextPage's new footer is the
        // only one.
        onGetNextFailure(context);
        loadNextPage();
    }
}
