/*
 * Reuses ActivityLoginSeBindingImpl unchanged for the sw360dp layout, so slot numbering there must
 * match the default layout.
 */
package com.ixvobex.studyedge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of layout-sw360dp/activity_login_se: the same views, slots and click routes as the
 * default layout's binding.
 */
public class ActivityLoginSeBindingSw360dpImpl extends ActivityLoginSeBindingImpl {

    public ActivityLoginSeBindingSw360dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
