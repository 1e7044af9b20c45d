/*
 * Holds one row of the video child list: final references to its buttons, containers, progress bar
 * and title text, plus four bindable inputs, namely the Child item, the VideosChildFragment
 * handler, isSe and showOptionsMenu. The setters are abstract, so the implementing class decides
 * how a new value becomes view updates. The getters here only return the last value stored in the
 * protected fields. The static inflate and bind methods are the entry points. Every path passes
 * R.layout.list_item_video_child, so the object they return always matches that layout.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.model.videos.Child;
import com.ixvobex.studyedge.view.fragment.VideosChildFragment;

/**
 * Callers get instances from inflate or bind. The protected constructor receives views that have
 * already been located in the inflated layout.
 */
public abstract class ListItemVideoChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final ImageButton btnDownloadComplete;

  @NonNull
  public final ImageButton btnOpenFunction;

  @NonNull
  public final ImageButton btnOpenTestyourself;

  @NonNull
  public final ImageButton btnQueue;

  @NonNull
  public final ImageButton buttonOpenOptionsDialog;

  @NonNull
  public final ImageButton buttonOpenPdf;

  @NonNull
  public final ImageButton ibtnIcon;

  @NonNull
  public final ImageButton imgbStop;

  @NonNull
  public final LinearLayout llContainerComplete;

  @NonNull
  public final LinearLayout llContainerDownload;

  @NonNull
  public final LinearLayout llContainerDownloadActions;

  @NonNull
  public final LinearLayout llContainerDownloadStop;

  @NonNull
  public final LinearLayout llContainerQueue;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView txtvText;

  /**
   * Protected so the implementing setter can write the value before it schedules a rebind. getIsSe
   * reads it back.
   */
  @Bindable
  protected boolean mIsSe;

  @Bindable
  protected boolean mShowOptionsMenu;

  /**
   * The fragment that receives this row's clicks. The implementing class reads it when a click
   * happens, not when it is set.
   */
  @Bindable
  protected VideosChildFragment mMHandler;

  @Bindable
  protected Child mMChild;

  /**
   * Each view argument is stored in the matching public final field by position, so callers must
   * pass the views in exactly this parameter order. The first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected ListItemVideoChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDownload, ImageButton btnDownloadComplete, ImageButton btnOpenFunction,
      ImageButton btnOpenTestyourself, ImageButton btnQueue, ImageButton buttonOpenOptionsDialog,
      ImageButton buttonOpenPdf, ImageButton ibtnIcon, ImageButton imgbStop,
      LinearLayout llContainerComplete, LinearLayout llContainerDownload,
      LinearLayout llContainerDownloadActions, LinearLayout llContainerDownloadStop,
      LinearLayout llContainerQueue, ProgressBar pbDownload, TextView txtvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnDownloadComplete = btnDownloadComplete;
    this.btnOpenFunction = btnOpenFunction;
    this.btnOpenTestyourself = btnOpenTestyourself;
    this.btnQueue = btnQueue;
    this.buttonOpenOptionsDialog = buttonOpenOptionsDialog;
    this.buttonOpenPdf = buttonOpenPdf;
    this.ibtnIcon = ibtnIcon;
    this.imgbStop = imgbStop;
    this.llContainerComplete = llContainerComplete;
    this.llContainerDownload = llContainerDownload;
    this.llContainerDownloadActions = llContainerDownloadActions;
    this.llContainerDownloadStop = llContainerDownloadStop;
    this.llContainerQueue = llContainerQueue;
    this.pbDownload = pbDownload;
    this.txtvText = txtvText;
  }

  /**
   * Abstract so the implementation can store the value, mark it changed and request a rebind. The
   * getter below sees the value only after that store.
   */
  public abstract void setIsSe(boolean isSe);

  public boolean getIsSe() {
    return mIsSe;
  }

  public abstract void setShowOptionsMenu(boolean showOptionsMenu);

  public boolean getShowOptionsMenu() {
    return mShowOptionsMenu;
  }

  /**
   * A null handler is accepted; the implementing click code skips the call when the handler is
   * null.
   */
  public abstract void setMHandler(VideosChildFragment mHandler);

  public VideosChildFragment getMHandler() {
    return mMHandler;
  }

  public abstract void setMChild(Child mChild);

  public Child getMChild() {
    return mMChild;
  }

  /**
   * Uses the default component set through DataBindingUtil. With attachToRoot false, the row takes
   * its layout params from root but is not added to it, which is the usual case for list rows.
   */
  @NonNull
  public static ListItemVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant should be used for rare cases and prefer
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} in other cases.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ListItemVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and the layout id is fixed, so the binding type and the
    // layout cannot disagree.
    return ViewDataBinding.<ListItemVideoChildBinding>inflateInternal(inflater, R.layout.list_item_video_child, root, attachToRoot, component);
  }

  /**
   * Variant for when no parent is known. It ends in a call with root null and attachToRoot false,
   * so the row has no parent layout params until something adds it.
   */
  @NonNull
  public static ListItemVideoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant should be used for rare cases and prefer
   * {@link #inflate(LayoutInflater)} in other cases.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ListItemVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemVideoChildBinding>inflateInternal(inflater, R.layout.list_item_video_child, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one. The view must be the root of a
   * list_item_video_child layout.
   */
  public static ListItemVideoChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant should be used for rare cases and prefer
   * {@link #bind(View)} in other cases.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ListItemVideoChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemVideoChildBinding)bind(component, view, R.layout.list_item_video_child);
  }
}
