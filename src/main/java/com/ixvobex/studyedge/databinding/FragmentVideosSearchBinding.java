/*
 * Abstract typed binding for fragment_videos_search with no view fields and no variables. Callers
 * obtain it through inflate, which builds the view tree, or through bind, which wraps one already
 * built. Both resolve the layout with the default data binding component.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvobex.studyedge.R;

/**
 * Binding for the fragment_videos_search layout, included in activity_drawer.
 */
public abstract class FragmentVideosSearchBinding extends ViewDataBinding {
  /**
   * Passes the component, root and count of observed fields straight to the base class.
   */
  protected FragmentVideosSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentVideosSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentVideosSearchBinding>inflateInternal(inflater, R.layout.fragment_videos_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideosSearchBinding bind(@NonNull View view) {
    // The cast holds only if the view was inflated from fragment_videos_search.
    return (FragmentVideosSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_videos_search);
  }
}
