/*
 * Declares the views of the school-selection login layout and the bound LoginActivityViewModel,
 * and leaves setMHandler to the generated subclasses. inflate and bind both use the default
 * binding component. The data binding mapper picks the concrete subclass, default or sw360dp, from
 * the inflated layout. The constructor only stores the views it is given, so it relies on the
 * subclass to pass them from the right binding slots.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.viewmodel.activity.studyedge.LoginActivityViewModel;

/**
 * Binding for the activity_login_se layout: the choice of level, the school and subject choice,
 * the login button and the terms links, whose clicks go to the handler, and the views the login
 * screen shows and hides.
 */
public abstract class ActivityLoginSeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCollege;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnHaveAccount;

  @NonNull
  public final Button btnHighSchool;

  @NonNull
  public final Button btnSchool;

  @NonNull
  public final Button btnSubject;

  @NonNull
  public final LinearLayout llLoginContent;

  @NonNull
  public final LinearLayout llSelectSchools;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvSchools;

  @NonNull
  public final Spinner spSubjects;

  @NonNull
  public final TextView txtvSecondTerms;

  @NonNull
  public final TextView txtvTerms;

  @Bindable
  protected LoginActivityViewModel mMHandler;

  /**
   * The parameter order must match the casts in ActivityLoginSeBindingImpl, which pass slots 11,
   * 1, 7, 3, 2, 5, 6, 10, 9, 14, 12, 13, 4 and 8 in that order.
   */
  protected ActivityLoginSeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnCollege, Button btnFacebook, Button btnHaveAccount,
      Button btnHighSchool, Button btnSchool, Button btnSubject, LinearLayout llLoginContent,
      LinearLayout llSelectSchools, ProgressBar pbLoading, RecyclerView rvSchools,
      Spinner spSubjects, TextView txtvSecondTerms, TextView txtvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCollege = btnCollege;
    this.btnFacebook = btnFacebook;
    this.btnHaveAccount = btnHaveAccount;
    this.btnHighSchool = btnHighSchool;
    this.btnSchool = btnSchool;
    this.btnSubject = btnSubject;
    this.llLoginContent = llLoginContent;
    this.llSelectSchools = llSelectSchools;
    this.pbLoading = pbLoading;
    this.rvSchools = rvSchools;
    this.spSubjects = spSubjects;
    this.txtvSecondTerms = txtvSecondTerms;
    this.txtvTerms = txtvTerms;
  }

  public abstract void setMHandler(@Nullable LoginActivityViewModel mHandler);

  @Nullable
  public LoginActivityViewModel getMHandler() {
    return mMHandler;
  }

  @NonNull
  public static ActivityLoginSeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityLoginSeBinding>inflateInternal(inflater, R.layout.activity_login_se, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginSeBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from activity_login_se; the cast assumes the mapper
    // returns a binding for that layout.
    return (ActivityLoginSeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_se);
  }
}
