/*
 * An abstract data binding for the activity_exoplayer layout. It exposes the layout's views as
 * final fields and holds two bindable variables, a handler view model and an isSE flag. Concrete
 * instances come from inflate or bind with the default binding component. Subclasses implement the
 * two setters, and the getters only read the stored fields.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.viewmodel.activity.VideoActivityViewModel;

/**
 * Binding for the activity_exoplayer layout: the player, its placeholder, the buffering progress
 * and the resume/start-over buttons, which call the handler.
 */
public abstract class ActivityExoplayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgvPlaceholder;

  @NonNull
  public final ProgressBar pbBufferLoading;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final RelativeLayout rlControlButtons;

  @NonNull
  public final RelativeLayout rlVideoContainer;

  @NonNull
  public final PlayerView videoView;

  /**
   * Null until setMHandler is called; getMHandler returns it exactly as stored.
   */
  @Bindable
  protected VideoActivityViewModel mMHandler;

  /**
   * False until setIsSE is called.
   */
  @Bindable
  protected boolean mIsSE;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding tracks. The view
   * references come from the layout and stay fixed for the binding's life.
   */
  protected ActivityExoplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgvPlaceholder, ProgressBar pbBufferLoading, FrameLayout placeholder,
      RelativeLayout rlControlButtons, RelativeLayout rlVideoContainer, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgvPlaceholder = imgvPlaceholder;
    this.pbBufferLoading = pbBufferLoading;
    this.placeholder = placeholder;
    this.rlControlButtons = rlControlButtons;
    this.rlVideoContainer = rlVideoContainer;
    this.videoView = videoView;
  }

  public abstract void setMHandler(@Nullable VideoActivityViewModel mHandler);

  @Nullable
  public VideoActivityViewModel getMHandler() {
    return mMHandler;
  }

  public abstract void setIsSE(boolean isSE);

  public boolean getIsSE() {
    return mIsSE;
  }

  @NonNull
  public static ActivityExoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and creates its binding in one step. When attachToRoot is false, root
    // only supplies layout params.
    return ViewDataBinding.<ActivityExoplayerBinding>inflateInternal(inflater, R.layout.activity_exoplayer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityExoplayerBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast relies on that view having been inflated
    // from activity_exoplayer.
    return (ActivityExoplayerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_exoplayer);
  }
}
