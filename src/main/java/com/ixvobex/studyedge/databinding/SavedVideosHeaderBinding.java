/*
 * Declares the binding for a section header of the saved videos list. It has two view fields, the
 * header container and the separator text, and one bindable Header variable. The getter only reads
 * the protected field, while the abstract setter is implemented by the subclass to store the value
 * and schedule a rebind that copies the title into txtvSeparator.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.model.videodownload.Header;

/**
 * Binding for the saved_videos_header layout: a section header of the saved videos list.
 */
public abstract class SavedVideosHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView txtvSeparator;

  /**
   * Source of the separator text; when null, the subclass writes a null title.
   */
  @Bindable
  protected Header mMHeader;

  protected SavedVideosHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHeader, TextView txtvSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.txtvSeparator = txtvSeparator;
  }

  /**
   * Implementations must mark the header as changed and request a rebind, or the text stays stale.
   */
  public abstract void setMHeader(@Nullable Header mHeader);

  @Nullable
  public Header getMHeader() {
    return mMHeader;
  }

  @NonNull
  public static SavedVideosHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates saved_videos_header under the default binding component; root may be null.
    return ViewDataBinding.<SavedVideosHeaderBinding>inflateInternal(inflater, R.layout.saved_videos_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SavedVideosHeaderBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from saved_videos_header.
    return (SavedVideosHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.saved_videos_header);
  }
}
