/*
 * Abstract typed binding for the dialog_fragment_avatar layout that holds final references to
 * seven views and one bindable handler of type AvatarFragmentViewModel. Callers get an instance
 * from inflate, which builds the view tree, or from bind, which wraps a tree already built. Both
 * go through the data binding library with the default component and this layout id. The concrete
 * subclass implements setMHandler and wires the button clicks, so the handler must be set before a
 * click can reach it.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.viewmodel.fragment.AvatarFragmentViewModel;

/**
 * Binding for the dialog_fragment_avatar layout: the selected avatar, the avatar grid, the upload
 * content and the select/cancel buttons.
 */
public abstract class DialogFragmentAvatarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageView imgvAvatarImageSelected;

  @NonNull
  public final LinearLayout llContentUploadImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbSelect;

  @NonNull
  public final RecyclerView rvListAvatars;

  /**
   * Read by the subclass's click callback when a button is pressed; while it is null, clicks do
   * nothing.
   */
  @Bindable
  protected AvatarFragmentViewModel mMHandler;

  /**
   * Stores views the subclass has already looked up; the base constructor gets the component, the
   * root and the number of observed fields.
   */
  protected DialogFragmentAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSelect, ImageView imgvAvatarImageSelected,
      LinearLayout llContentUploadImage, ProgressBar pbLoading, ProgressBar pbSelect,
      RecyclerView rvListAvatars) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.imgvAvatarImageSelected = imgvAvatarImageSelected;
    this.llContentUploadImage = llContentUploadImage;
    this.pbLoading = pbLoading;
    this.pbSelect = pbSelect;
    this.rvListAvatars = rvListAvatars;
  }

  /**
   * Implemented by the subclass, which also routes the handler's variable id from setVariable
   * here.
   */
  public abstract void setMHandler(@Nullable AvatarFragmentViewModel mHandler);

  @Nullable
  public AvatarFragmentViewModel getMHandler() {
    return mMHandler;
  }

  @NonNull
  public static DialogFragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return ViewDataBinding.<DialogFragmentAvatarBinding>inflateInternal(inflater, R.layout.dialog_fragment_avatar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFragmentAvatarBinding bind(@NonNull View view) {
    // The cast holds only if the view was inflated from dialog_fragment_avatar.
    return (DialogFragmentAvatarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_fragment_avatar);
  }
}
