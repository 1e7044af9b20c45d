/*
 * Declares the saved-video row binding: one root RelativeLayout plus three bindable variables,
 * which are the video record, a tap listener and a long-press listener. The getters only read the
 * protected fields. The setters are abstract, and the subclass implements them to store the value
 * and schedule a rebind. Callers must therefore go through the setters for the row to update.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.model.videodownload.DownloadData;

/**
 * Binding for the list_item_saved_videos layout: a saved video's row, with its tap and long-press
 * listeners.
 */
public abstract class ListItemSavedVideosBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRootView;

  /**
   * The row's text comes from this record; when it is null, the subclass gives the name view a
   * null text.
   */
  @Bindable
  protected DownloadData mMSavedVideo;

  /**
   * Attached to rlRootView on the next rebind; setting null then removes any tap listener attached
   * before.
   */
  @Bindable
  protected View.OnClickListener mMClickListener;

  /**
   * Applied to rlRootView in the same way as the tap listener, only when its own value changes or
   * on a full invalidate.
   */
  @Bindable
  protected View.OnLongClickListener mMLongClickListener;

  protected ListItemSavedVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRootView = rlRootView;
  }

  /**
   * Implementations must also mark the video as changed, or the name view is not refreshed.
   */
  public abstract void setMSavedVideo(@Nullable DownloadData mSavedVideo);

  @Nullable
  public DownloadData getMSavedVideo() {
    return mMSavedVideo;
  }

  public abstract void setMClickListener(@Nullable View.OnClickListener mClickListener);

  @Nullable
  public View.OnClickListener getMClickListener() {
    return mMClickListener;
  }

  public abstract void setMLongClickListener(@Nullable View.OnLongClickListener mLongClickListener);

  @Nullable
  public View.OnLongClickListener getMLongClickListener() {
    return mMLongClickListener;
  }

  @NonNull
  public static ListItemSavedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates list_item_saved_videos under the default binding component; root may be null.
    return ViewDataBinding.<ListItemSavedVideosBinding>inflateInternal(inflater, R.layout.list_item_saved_videos, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSavedVideosBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from list_item_saved_videos.
    return (ListItemSavedVideosBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_saved_videos);
  }
}
