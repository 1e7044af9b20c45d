/*
 * Shows a paginated leaderboard in a RecyclerView, where the loading row is a blank LeaderBoard
 * entry appended to the same list as the users. Callers append pages with add or addAll, call
 * addLoadingFooter while more data is fetched, and call removeLoadingFooter before appending the
 * next page. getItemViewType treats the last entry as the loading row only while isLoadingAdded is
 * set. Each list change sends a matching item notification, and each bound row shows a 1-based
 * rank taken from its adapter position, with a points label chosen by the monthly flag.
 */
package com.ixvobex.studyedge.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.application.App;
import com.ixvobex.studyedge.databinding.ListItemLeaderBoardBinding;
import com.ixvobex.studyedge.model.leaderBoard.LeaderBoard;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear; while it is true, the
     * final list entry is drawn with the load_more layout instead of as a user.
     */
    private boolean isLoadingAdded = false;

    private final List<LeaderBoard> mValues;
    private final Context mContext;
    /**
     * Fixed for the adapter's lifetime, so switching between the monthly and all-time labels needs
     * a new adapter.
     */
    private final boolean mIsByMonth;

    public LeaderBoardAdapter(Context mContext, boolean mIsByMonth) {
        mValues = new ArrayList<>();
        this.mIsByMonth = mIsByMonth;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A view type other than ITEM or LOADING leaves the holder null.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, layoutInflater);
                break;
            case LOADING:
                View loadingView = layoutInflater.inflate(R.layout.load_more, parent, false);
                viewHolder = new LoadingVH(loadingView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case ITEM:
                LeaderBoardVH leaderBoardVH = (LeaderBoardVH) holder;
                leaderBoardVH.bind(mValues.get(position));
                break;

            case LOADING:
                //No need to do anything for now
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with four entries and the flag set, position 3 is LOADING and positions 0 to 2
        // are ITEM; with the flag clear, all four are ITEM.
        return (position == mValues.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        ListItemLeaderBoardBinding binding = ListItemLeaderBoardBinding.inflate(inflater, parent, false);
        return new LeaderBoardVH(binding);
    }

    public void add(LeaderBoard leaderBoard) {
        mValues.add(leaderBoard);
        notifyItemInserted(mValues.size() - 1);
    }

    public void addAll(List<LeaderBoard> leaderBoards) {
        for (LeaderBoard leaderBoard : leaderBoards) {
            add(leaderBoard);
        }
    }

    public void remove(LeaderBoard leaderBoard) {
        // indexOf relies on LeaderBoard equality, so only the first matching entry is removed, and
        // an entry that is not in the list is ignored.
        int position = mValues.indexOf(leaderBoard);
        if (position > -1) {
            mValues.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes entries from the front one at a time, so each removal sends its own
        // notifyItemRemoved at position 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder holds no user data; it only fills the last slot so the item count
        // includes the loading row.
        add(new LeaderBoard());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // The last entry is removed whatever it holds, so this call must follow a matching
        // addLoadingFooter.
        int position = mValues.size() - 1;
        if (position >= 0 && position < mValues.size()) {
            LeaderBoard footer = getItem(position);
            if (footer != null) {
                mValues.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    @Nullable
    public LeaderBoard getItem(int position) {
        // An out-of-range position yields null after the exception is printed and reported to
        // Crashlytics, so callers must handle null.
        LeaderBoard itemData = null;
        try {
            itemData = mValues.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return itemData;
    }

    class LeaderBoardVH extends RecyclerView.ViewHolder {
        private final ListItemLeaderBoardBinding mBinding;

        LeaderBoardVH(ListItemLeaderBoardBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        void bind(LeaderBoard user) {

            ImageLoader.getInstance().displayImage(user.getProfilePic(), mBinding.imgvPosterImage, App.getDisplayImageOptions());
            // The rank comes from the adapter position, so position 0 shows "1"; the list must
            // already be in ranking order.
            mBinding.txtvPosition.setText(String.valueOf(getAdapterPosition() + 1));
            mBinding.txtvUserName.setText(user.getDisplayName());
            mBinding.txtvUserPoints.setText(user.getKarma());
            mBinding.txtvUserCity.setText(user.getCity());
            mBinding.txtvUserState.setText(user.getState());

            if (mIsByMonth) {
                mBinding.txtvLabelKarmaPoints.setText(mContext.getString(R.string.text_kp_monthly));
            } else {
                mBinding.txtvLabelKarmaPoints.setText(mContext.getString(R.string.text_kp_all));
            }

            mBinding.executePendingBindings();
        }
    }

    class LoadingVH extends RecyclerView.ViewHolder {
        LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
