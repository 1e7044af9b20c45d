/*
 * Shows the child video entries of a videos screen, binding each Child to its row with the owning
 * fragment as the layout's event handler. Each bind sets two flags on the row layout. The first is
 * whether the build's app code matches either of two codes. The second is whether the options menu
 * is shown, which happens when the child has a non-blank PDF URL, a Desmos link or a test-yourself
 * value.
 */
package com.ixvobex.studyedge.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.databinding.ListItemVideoChildBinding;
import com.ixvobex.studyedge.model.videos.Child;
import com.ixvobex.studyedge.view.fragment.VideosChildFragment;
import com.ixvobex.studyedge.viewmodel.fragment.VideosChildFragmentViewModel;

import java.util.List;

public class VideosChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and exposed by getChildren, so changes made through it show up only after
     * the caller notifies the adapter.
     */
    private final List<Child> mChildren;

    private final Context mContext;
    private final VideosChildFragmentViewModel mViewModel;
    private final VideosChildFragment mFragment;

    public VideosChildAdapter(Context mContext, VideosChildFragmentViewModel mViewModel,
                              VideosChildFragment mFragment, List<Child> mChildren) {
        this.mViewModel = mViewModel;
        this.mFragment = mFragment;
        this.mChildren = mChildren;
        this.mContext = mContext;
    }

    public List<Child> getChildren() {
        return mChildren;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemVideoChildBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_video_child, parent, false);
        return new ChildVideosViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        ChildVideosViewHolder holder = (ChildVideosViewHolder) baseHolder;
        holder.bind(mChildren.get(position));
    }

    @Override
    public int getItemCount() {
        return mChildren.size();
    }

    class ChildVideosViewHolder extends RecyclerView.ViewHolder {

        private final ListItemVideoChildBinding mBinding;

        ChildVideosViewHolder(ListItemVideoChildBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        void bind(final Child child) {

            // Compares string resources while ignoring case, so the result depends on the build's
            // app_code value.
            boolean isSEApp = mContext.getString(R.string.app_code).equalsIgnoreCase(mContext.getString(R.string.app_code_se));
            boolean isOXApp = mContext.getString(R.string.app_code).equalsIgnoreCase(mContext.getString(R.string.app_code_ox));

            mBinding.setIsSe(isSEApp || isOXApp);
            mBinding.setMChild(child);
            mBinding.setMHandler(mFragment);

            // Each flag is true when its feature is missing, and a PDF URL made only of spaces
            // counts as missing.
            boolean pdfRes = (child.getPdfUrl() == null || child.getPdfUrl().trim().isEmpty());
            boolean lessonRes = (child.getDesmosLink() == null);
            boolean satRes = (child.getIsSatTestYourself() == null);

            // The menu is hidden only when all three are missing; for example, a child with just a
            // Desmos link still shows it.
            boolean hideBottom = pdfRes && lessonRes && satRes;
            if (hideBottom) {
                mBinding.setShowOptionsMenu(false);
            } else {
                mBinding.setShowOptionsMenu(true);
            }

            // Assigns the circular progress drawable again on every bind.
            Drawable draw = mContext.getResources().getDrawable(R.drawable.circular);
            mBinding.pbDownload.setProgressDrawable(draw);

            mBinding.executePendingBindings();
        }
    }

    public Child getItem(int position) {
        // An out-of-range position returns null after the exception is printed and sent to
        // Crashlytics.
        Child itemData = null;
        try {
            itemData = mChildren.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return itemData;
    }
}
