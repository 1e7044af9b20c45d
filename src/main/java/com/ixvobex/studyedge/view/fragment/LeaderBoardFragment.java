/*
 * Shows a package's two leaderboards, one above the other. Each list is a LeaderBoardListFragment
 * child in its own container, and both get the same package id.
 */
package com.ixvobex.studyedge.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixvobex.studyedge.R;

/**
 * The leaderboard of a package (fragment_leader_board with content_leader_board): the all-time
 * list above the monthly one.
 */
public class LeaderBoardFragment extends BaseFragment {

    private static final String KEY_PACKAGE_ID = "package_id";

    /**
     * The package id goes into the arguments so that it is still there when the system recreates
     * the fragment.
     */
    public static LeaderBoardFragment newInstance(String packageId) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_PACKAGE_ID, packageId);
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = DataBindingUtil.inflate(inflater, R.layout.fragment_leader_board, container, false).getRoot();
        // After recreation the child fragment manager restores both lists by itself, so adding
        // them again would stack duplicates in each container.
        if (savedInstanceState == null) {
            String packageId = getArguments().getString(KEY_PACKAGE_ID);
            // The false flag fills the all-time container and the true flag fills the monthly one.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_leader_board_by_all, LeaderBoardListFragment.newInstance(packageId, false))
                    .add(R.id.fl_leader_board_by_month, LeaderBoardListFragment.newInstance(packageId, true))
                    .commit();
        }
        return root;
    }
}
