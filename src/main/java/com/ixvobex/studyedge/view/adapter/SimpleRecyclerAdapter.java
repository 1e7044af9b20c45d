/*
 * Lists saved video downloads from a caller-supplied list and reports taps and long presses
 * through the SavedVideoClick listener. Each row's selected state is stored on its DownloadData,
 * and bind copies that flag onto the root view so that recycled rows match the model. A long press
 * toggles both the view and the model, then notifies the listener and rebinds the row.
 */
package com.ixvobex.studyedge.view.adapter;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.databinding.ListItemSavedVideosBinding;
import com.ixvobex.studyedge.model.videodownload.DownloadData;

import java.util.List;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter<SimpleRecyclerAdapter.SavedVideosViewHolder> {

    /**
     * Held by reference and also returned by getDataSet, so changes made through either are seen
     * by the adapter; notifying the adapter of them is left to the caller.
     */
    private List<DownloadData> mDataSet;
    private SavedVideoClick mClickListener;
    private Context mContext;

    public SimpleRecyclerAdapter(List<DownloadData> mDataSet, SavedVideoClick mClickListener, Context mContext) {
        this.mDataSet = mDataSet;
        this.mClickListener = mClickListener;
        this.mContext = mContext;
    }

    public List<DownloadData> getDataSet() {
        return mDataSet;
    }

    @NonNull
    @Override
    public SavedVideosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemSavedVideosBinding binding =
                ListItemSavedVideosBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
        return new SavedVideosViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedVideosViewHolder holder, int position) {
        holder.bind(mDataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    class SavedVideosViewHolder extends RecyclerView.ViewHolder {

        private final ListItemSavedVideosBinding binding;

        SavedVideosViewHolder(ListItemSavedVideosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(final DownloadData toBind) {
            // Both branches set the state because a recycled row may still carry the previous
            // item's selection.
            if (toBind.isSelected()) {
                binding.rlRootView.setSelected(true);
            } else {
                binding.rlRootView.setSelected(false);
            }
            binding.setMSavedVideo(toBind);
            binding.setMClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A plain tap reports the id, name and path and leaves the selection
                    // unchanged.
                    mClickListener.onVideoItemClick(toBind.getId(), toBind.getName(),
                            toBind.getVideoPath());
                }
            });
            binding.setMLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The view's current state decides the toggle, and the model flag is written
                    // to match it.
                    if (binding.rlRootView.isSelected()) {
                        binding.rlRootView.setSelected(false);
                        toBind.setSelected(false);
                    } else {
                        binding.rlRootView.setSelected(true);
                        toBind.setSelected(true);
                    }
                    mClickListener.onVideoItemLongClick(mContext, toBind);
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    // Rebinds this row so its views reflect the updated model.
                    notifyItemChanged(getAdapterPosition());
                    return true;
                }
            });
            binding.executePendingBindings();
        }
    }

    /**
     * Only the model flags change; rows show the selection once they are rebound.
     */
    public void selectAll() {
        for (DownloadData data : mDataSet) {
            data.setSelected(true);
        }
    }

    public interface SavedVideoClick {
        void onVideoItemClick(int id, String videoName, String path);
        void onVideoItemLongClick(Context context, DownloadData data);
    }
}
