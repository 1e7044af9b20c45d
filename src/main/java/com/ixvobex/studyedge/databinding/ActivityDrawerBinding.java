/*
 * Gives typed access to the views of the activity_drawer layout. The constructor receives one
 * already-resolved view per field, and the two subclasses in this document each pass a different
 * set of views. The static inflate methods build a new hierarchy from the activity_drawer layout,
 * and the bind methods wrap a hierarchy that is already inflated. Either way the call ends in
 * ViewDataBinding with the default binding component unless one is given. Three fields are nested
 * bindings for included layouts; they are registered as contained bindings so their rebinding
 * stays tied to this one.
 */
package com.ixvobex.studyedge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel;

public abstract class ActivityDrawerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonSubjects;

  /**
   * May be null: ActivityDrawerBindingSw400dpImpl passes null here, while
   * ActivityDrawerBindingImpl supplies the view from slot 20.
   */
  @Nullable
  public final LinearLayout contentArrow;

  /**
   * May be null: ActivityDrawerBindingImpl passes null here, and only
   * ActivityDrawerBindingSw400dpImpl supplies a view, from slot 19.
   */
  @Nullable
  public final LinearLayout contentLogos;

  @NonNull
  public final FrameLayout dim;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flMainContainer;

  /**
   * Null in ActivityDrawerBindingSw400dpImpl, like imgvDownArrow and nsvMenu, so code that touches
   * these must check for null first.
   */
  @Nullable
  public final LinearLayout footerNav;

  @Nullable
  public final ImageView imgvDownArrow;

  @NonNull
  public final ImageView imgvNavLogo;

  @NonNull
  public final AppCompatImageView imgvNavLogoOx;

  @NonNull
  public final ImageView imgvNavLogoSe;

  /**
   * A nested binding, not a plain view; the constructor registers it with setContainedBinding, and
   * the subclasses forward invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final FragmentVideosSearchBinding include;

  @NonNull
  public final ContentTokensBinding includeTokens;

  @NonNull
  public final LinearLayout llContentMenus;

  @NonNull
  public final LinearLayout llContentSubjects;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NavigationView navigationBottom;

  @NonNull
  public final NavigationView navigationTop;

  @Nullable
  public final NestedScrollView nsvMenu;

  @NonNull
  public final ProgressBar pbMainProgress;

  @NonNull
  public final RelativeLayout rlContentMenus;

  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final RecyclerView rvDrawerList;

  @NonNull
  public final FrameLayout specialCharsContainer;

  @NonNull
  public final PartSubjectListsBinding subjectSwitcherInclude;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtvMenu;

  @NonNull
  public final TextView txtvTitle;

  /**
   * The handler object set through setMHandler; the subclasses only store it here and bind no view
   * expression to it.
   */
  @Bindable
  protected DrawerActivityViewModel mMHandler;

  /**
   * _localFieldCount is the number of observed local fields; both subclasses pass 3, one per
   * included binding, matching the three cases of their onFieldChange.
   */
  protected ActivityDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatButton buttonSubjects, LinearLayout contentArrow,
      LinearLayout contentLogos, FrameLayout dim, DrawerLayout drawerLayout,
      FrameLayout flMainContainer, LinearLayout footerNav, ImageView imgvDownArrow,
      ImageView imgvNavLogo, AppCompatImageView imgvNavLogoOx, ImageView imgvNavLogoSe,
      FragmentVideosSearchBinding include, ContentTokensBinding includeTokens,
      LinearLayout llContentMenus, LinearLayout llContentSubjects, NavigationView navView,
      NavigationView navigationBottom, NavigationView navigationTop, NestedScrollView nsvMenu,
      ProgressBar pbMainProgress, RelativeLayout rlContentMenus, RelativeLayout rlMainLayout,
      RecyclerView rvDrawerList, FrameLayout specialCharsContainer,
      PartSubjectListsBinding subjectSwitcherInclude, Toolbar toolbar, TextView txtvMenu,
      TextView txtvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.buttonSubjects = buttonSubjects;
    this.contentArrow = contentArrow;
    this.contentLogos = contentLogos;
    this.dim = dim;
    this.drawerLayout = drawerLayout;
    this.flMainContainer = flMainContainer;
    this.footerNav = footerNav;
    this.imgvDownArrow = imgvDownArrow;
    this.imgvNavLogo = imgvNavLogo;
    this.imgvNavLogoOx = imgvNavLogoOx;
    this.imgvNavLogoSe = imgvNavLogoSe;
    this.include = include;
    // Each of the three included bindings is registered as contained right after it is assigned,
    // before any rebinding can run.
    setContainedBinding(this.include);
    this.includeTokens = includeTokens;
    setContainedBinding(this.includeTokens);
    this.llContentMenus = llContentMenus;
    this.llContentSubjects = llContentSubjects;
    this.navView = navView;
    this.navigationBottom = navigationBottom;
    this.navigationTop = navigationTop;
    this.nsvMenu = nsvMenu;
    this.pbMainProgress = pbMainProgress;
    this.rlContentMenus = rlContentMenus;
    this.rlMainLayout = rlMainLayout;
    this.rvDrawerList = rvDrawerList;
    this.specialCharsContainer = specialCharsContainer;
    this.subjectSwitcherInclude = subjectSwitcherInclude;
    setContainedBinding(this.subjectSwitcherInclude);
    this.toolbar = toolbar;
    this.txtvMenu = txtvMenu;
    this.txtvTitle = txtvTitle;
  }

  /**
   * Implemented by each subclass as a plain field store, so calling it does not schedule a rebind.
   */
  public abstract void setMHandler(@Nullable DrawerActivityViewModel mHandler);

  @Nullable
  public DrawerActivityViewModel getMHandler() {
    return mMHandler;
  }

  /**
   * Uses the default binding component, as the other parameterless overloads also do.
   */
  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the activity_drawer layout under root, attaching it only if
    // attachToRoot is true, and returns the binding for its top view.
    return ViewDataBinding.<ActivityDrawerBinding>inflateInternal(inflater, R.layout.activity_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the hierarchy is inflated detached, and the
    // parent's layout parameters are not applied to the top view.
    return ViewDataBinding.<ActivityDrawerBinding>inflateInternal(inflater, R.layout.activity_drawer, null, false, component);
  }

  public static ActivityDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from the activity_drawer layout and casts the
    // ViewDataBinding that comes back to this type.
    return (ActivityDrawerBinding)bind(component, view, R.layout.activity_drawer);
  }
}
