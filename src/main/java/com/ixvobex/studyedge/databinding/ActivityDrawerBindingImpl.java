/*
 * Fills ActivityDrawerBinding from a 29-slot array that mapBindings builds from the root view.
 * Slot 0 is the root RelativeLayout, slot 1 an inner LinearLayout, slots 2–4 the included
 * bindings, and slots 5–28 the views that have ids. The binding keeps its own dirty bits only for
 * the three included bindings, plus one bit for a full invalidation. executeBindings clears those
 * bits and runs each included binding; nothing in this layout is bound to the handler. The usual
 * cycle is invalidateAll or a change in an included binding setting a bit, then a scheduled
 * rebind, then executeBindings.
 */
package com.ixvobex.studyedge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvobex.studyedge.R;

public class ActivityDrawerBindingImpl extends ActivityDrawerBinding  {

    /**
     * Index 0 (the root) places fragment_videos_search and part_subject_lists into slots 3 and 4,
     * and index 1 (mboundView1) places content_tokens into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_videos_search", "part_subject_lists"},
            new int[] {3, 4},
            new int[] {R.layout.fragment_videos_search, R.layout.part_subject_lists});
        sIncludes.setIncludes(1, 
            new String[] {"content_tokens"},
            new int[] {2},
            new int[] {R.layout.content_tokens});
        // Maps each view id to its slot in the bindings array; the slots run 5 to 28, so 29
        // entries in all, the same count given to IncludedLayouts and mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 5);
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(com.purelogics.studyedge.R.id.toolbar, 7);
        sViewsWithIds.put(R.id.txtv_title, 8);
        sViewsWithIds.put(R.id.txtv_menu, 9);
        sViewsWithIds.put(R.id.ll_content_subjects, 10);
        sViewsWithIds.put(R.id.buttonSubjects, 11);
        sViewsWithIds.put(R.id.fl_main_container, 12);
        sViewsWithIds.put(R.id.nav_view, 13);
        sViewsWithIds.put(R.id.rl_content_menus, 14);
        sViewsWithIds.put(R.id.nsv_menu, 15);
        sViewsWithIds.put(R.id.ll_content_menus, 16);
        sViewsWithIds.put(R.id.rv_drawer_list, 17);
        sViewsWithIds.put(R.id.navigation_top, 18);
        sViewsWithIds.put(R.id.navigation_bottom, 19);
        sViewsWithIds.put(R.id.content_arrow, 20);
        sViewsWithIds.put(R.id.imgv_down_arrow, 21);
        sViewsWithIds.put(R.id.footer_nav, 22);
        sViewsWithIds.put(R.id.imgv_nav_logo, 23);
        sViewsWithIds.put(R.id.imgv_nav_logo_se, 24);
        sViewsWithIds.put(R.id.imgv_nav_logo_ox, 25);
        sViewsWithIds.put(R.id.special_chars_container, 26);
        sViewsWithIds.put(R.id.dim, 27);
        sViewsWithIds.put(R.id.pb_main_progress, 28);
    }
    /**
     * The LinearLayout in slot 1 that hosts the content_tokens include; it has no field in the
     * base class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and returns the 29-entry array that the private
        // constructor unpacks by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contentLogos gets null because this view set has no slot for it; every other argument is
        // cast from its fixed slot, so changing the id map means changing these indices to match.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , null
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (com.ixvobex.studyedge.databinding.FragmentVideosSearchBinding) bindings[3]
            , (com.ixvobex.studyedge.databinding.ContentTokensBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.navigation.NavigationView) bindings[13]
            , (com.google.android.material.navigation.NavigationView) bindings[19]
            , (com.google.android.material.navigation.NavigationView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.FrameLayout) bindings[26]
            , (com.ixvobex.studyedge.databinding.PartSubjectListsBinding) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag on the slot-1 view once it has been mapped; the root RelativeLayout is
        // cleared the same way on the next line.
        this.mboundView1.setTag(null);
        this.rlMainLayout.setTag(null);
        // Links the root view to this binding, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Runs last, after every field is set, because invalidateAll touches the included bindings
        // and would fail if they were still unassigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 is flag 4, which has no included binding, so hasPendingBindings stays true until
        // executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Each included binding is invalidated too, so a full rebind also refreshes the included
        // layouts.
        includeTokens.invalidateAll();
        include.invalidateAll();
        subjectSwitcherInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, then each included binding in turn; the
        // first one that is pending returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTokens.hasPendingBindings()) {
            return true;
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        if (subjectSwitcherInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 15 is accepted; any other id leaves the state unchanged and returns
        // false, telling the caller that this binding has no such variable.
        boolean variableSet = true;
        if (15 == variableId) {
            setMHandler((com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    public void setMHandler(@Nullable com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel MHandler) {
        this.mMHandler = MHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to all three included bindings, so their observation follows
        // this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeTokens.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        subjectSwitcherInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 stand for include, subjectSwitcherInclude and includeTokens; any
        // other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.ixvobex.studyedge.databinding.FragmentVideosSearchBinding) object, fieldId);
            case 1 :
                return onChangeSubjectSwitcherInclude((com.ixvobex.studyedge.databinding.PartSubjectListsBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTokens((com.ixvobex.studyedge.databinding.ContentTokensBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.ixvobex.studyedge.databinding.FragmentVideosSearchBinding Include, int fieldId) {
        // Only field id 0 marks this binding dirty, with bit 0x1. For example, flags of 0x10 after
        // invalidateAll become 0x11, and returning true asks for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubjectSwitcherInclude(com.ixvobex.studyedge.databinding.PartSubjectListsBinding SubjectSwitcherInclude, int fieldId) {
        // Same pattern for subjectSwitcherInclude, setting bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeTokens(com.ixvobex.studyedge.databinding.ContentTokensBinding IncludeTokens, int fieldId) {
        // Same pattern for includeTokens, setting bit 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the included bindings run, so a change reported while they
        // execute sets a fresh bit instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTokens);
        executeBindingsOn(include);
        executeBindingsOn(subjectSwitcherInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): subjectSwitcherInclude
        flag 2 (0x4L): includeTokens
        flag 4 (0x10L): null
    flag mapping end*/
}
