/*
 * Declares the three views of the saved-videos layout and creates its binding through the default
 * binding component, either by inflating the layout or by binding an existing view. The
 * constructor only stores the views a subclass passes to it.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;

/**
 * Binding for the activity_saved_videos layout: the toolbar, the list and the empty-list text.
 */
public abstract class ActivitySavedVideosBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSavedVideosList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtvNoSavedVideos;

  protected ActivitySavedVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSavedVideosList, Toolbar toolbar, TextView txtvNoSavedVideos) {
    // The local field count comes from the subclass; ActivitySavedVideosBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSavedVideosList = rvSavedVideosList;
    this.toolbar = toolbar;
    this.txtvNoSavedVideos = txtvNoSavedVideos;
  }

  @NonNull
  public static ActivitySavedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySavedVideosBinding>inflateInternal(inflater, R.layout.activity_saved_videos, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_saved_videos; the cast assumes the mapper returns
   * a binding for that layout.
   */
  public static ActivitySavedVideosBinding bind(@NonNull View view) {
    return (ActivitySavedVideosBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_saved_videos);
  }
}
