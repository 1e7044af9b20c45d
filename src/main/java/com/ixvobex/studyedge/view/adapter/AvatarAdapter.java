/*
 * RecyclerView adapter for the avatar dialog's grid. It reads the selection from
 * AvatarFragmentViewModel and reports taps back to it, so the view model owns which avatar is
 * picked.
 */
package com.ixvobex.studyedge.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.application.App;
import com.ixvobex.studyedge.model.avatar.Avatar;
import com.ixvobex.studyedge.viewmodel.fragment.AvatarFragmentViewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The avatar grid of the avatar dialog: one list_item_dialog_avatar row per avatar; the row of
 * the view model's selected picture shows as selected, and a tap selects a row's avatar.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

    /**
     * Held as given, not copied, so each bind reflects the list's current contents.
     */
    private final List<Avatar> mAvatarList;
    private final AvatarFragmentViewModel mViewModel;
    private final Context mContext;

    public AvatarAdapter(List<Avatar> avatarList, AvatarFragmentViewModel viewModel, Context context) {
        mAvatarList = avatarList;
        mViewModel = viewModel;
        mContext = context;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.list_item_dialog_avatar, parent, false);
        // The row layout's root must be an ImageView, or this cast throws.
        return new AvatarViewHolder((ImageView) binding.getRoot());
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        final Avatar avatar = mAvatarList.get(position);
        // Loaded asynchronously by Universal Image Loader with the app-wide options from App.
        ImageLoader.getInstance().displayImage(avatar.getUrl(), holder.mImage, App.getDisplayImageOptions());
        // Selection is matched by URL, so avatars that share a URL all show as selected; a null
        // avatar URL throws here.
        holder.mImage.setSelected(avatar.getUrl().equals(mViewModel.getAvatarSelectedImage()));
        // Set on every bind because holders are recycled; the lambda captures this position's
        // avatar.
        holder.mImage.setOnClickListener(view -> mViewModel.onAvatarSelected(avatar));
    }

    @Override
    public int getItemCount() {
        return mAvatarList.size();
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImage;

        AvatarViewHolder(ImageView image) {
            super(image);
            mImage = image;
        }
    }
}
