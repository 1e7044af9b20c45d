/*
 * Declares a binding for part_subject_lists that exposes no views or variables, only the lifecycle
 * inherited from ViewDataBinding. inflate creates the layout under the default binding component,
 * and bind wraps a view inflated earlier. Both return the result cast to this type, so the layout
 * must be part_subject_lists.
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
 * Binding for the part_subject_lists layout, included in activity_drawer.
 */
public abstract class PartSubjectListsBinding extends ViewDataBinding {
  protected PartSubjectListsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PartSubjectListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot keeps its usual LayoutInflater meaning.
    return ViewDataBinding.<PartSubjectListsBinding>inflateInternal(inflater, R.layout.part_subject_lists, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PartSubjectListsBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from part_subject_lists.
    return (PartSubjectListsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.part_subject_lists);
  }
}
