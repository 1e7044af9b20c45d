/*
 * Base binding for the content_tokens layout; it declares no views or variables and only creates
 * the binding through the default component, either by inflating the layout or by binding an
 * existing view.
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
 * Binding for the content_tokens layout, included in activity_drawer.
 */
public abstract class ContentTokensBinding extends ViewDataBinding {
  protected ContentTokensBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Passes the local field count through; ContentTokensBindingImpl uses 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContentTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ContentTokensBinding>inflateInternal(inflater, R.layout.content_tokens, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ContentTokensBinding bind(@NonNull View view) {
    // The view must be the root of an inflated content_tokens layout for the cast to hold.
    return (ContentTokensBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_tokens);
  }
}
