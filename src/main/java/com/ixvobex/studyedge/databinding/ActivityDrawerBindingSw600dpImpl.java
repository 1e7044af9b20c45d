/*
 * Binds the drawer screen with the same 26-slot layout mapping as the sw400dp-v21 variant.
 * mapBindings fills the array from the root view, and the private constructor casts the slots into
 * the typed fields of ActivityDrawerBinding. The video search, subject lists and tokens layouts
 * are child bindings; invalidation, pending checks, lifecycle owner and execution are all relayed
 * to them. A single mDirtyFlags word records child changes as bits 0x1, 0x2 and 0x4 and full
 * invalidation as 0x10, and executeBindings resets it to zero.
 */
package com.ixvobex.studyedge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvobex.studyedge.R;

/**
 * The slot numbering (include parents 0 and 1, child bindings 2 to 4, id-mapped views 5 to 25)
 * must match between the static maps and the constructor casts.
 */
public class ActivityDrawerBindingSw600dpImpl extends ActivityDrawerBinding  {

    /**
     * Records, per parent slot, the include names, the child slots and the layout resources that
     * mapBindings inflates bindings for.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 26, equal to the length of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // The root view in slot 0 owns the search include (slot 3) and the subject lists include
        // (slot 4).
        sIncludes.setIncludes(0, 
            new String[] {"fragment_videos_search", "part_subject_lists"},
            new int[] {3, 4},
            new int[] {R.layout.fragment_videos_search,
                R.layout.part_subject_lists});
        // The view in slot 1 owns the tokens include, placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"content_tokens"},
            new int[] {2},
            new int[] {R.layout.content_tokens});
        // An id found during the tree walk is stored in the slot given here; ids absent from this
        // map get no superclass view.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.ll_content_menus, 15);
        sViewsWithIds.put(R.id.rv_drawer_list, 16);
        sViewsWithIds.put(R.id.navigation_top, 17);
        sViewsWithIds.put(R.id.navigation_bottom, 18);
        sViewsWithIds.put(R.id.content_logos, 19);
        sViewsWithIds.put(R.id.imgv_nav_logo, 20);
        sViewsWithIds.put(R.id.imgv_nav_logo_se, 21);
        sViewsWithIds.put(R.id.imgv_nav_logo_ox, 22);
        sViewsWithIds.put(R.id.special_chars_container, 23);
        sViewsWithIds.put(R.id.dim, 24);
        sViewsWithIds.put(R.id.pb_main_progress, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * The 26 passed to mapBindings must equal the highest slot index plus one; an index past it
     * would not fit the array.
     */
    public ActivityDrawerBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityDrawerBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 covers the three child bindings observed as local fields 0 to 2. The null
        // positions correspond to views with no entry in this variant's id map.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , null
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , null
            , null
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (com.ixvobex.studyedge.databinding.FragmentVideosSearchBinding) bindings[3]
            , (com.ixvobex.studyedge.databinding.ContentTokensBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.navigation.NavigationView) bindings[13]
            , (com.google.android.material.navigation.NavigationView) bindings[18]
            , (com.google.android.material.navigation.NavigationView) bindings[17]
            , null
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.FrameLayout) bindings[23]
            , (com.ixvobex.studyedge.databinding.PartSubjectListsBinding) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 1, the tokens parent, has no superclass field, so this class keeps it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tags on slots 1 and 0 and then calling setRootTag leaves the root as the
        // only view tagged with this binding.
        this.mboundView1.setTag(null);
        this.rlMainLayout.setTag(null);
        setRootTag(root);
        // Runs as the last constructor step, after all fields are assigned, since it touches the
        // three children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending child bits with the single full-invalidation bit 0x10.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated as well, so a full rebind reaches their views too.
        includeTokens.invalidateAll();
        include.invalidateAll();
        subjectSwitcherInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true when this binding's own flags are nonzero or when any child still has
        // pending bindings, checking tokens, search and subject lists in that order.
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
        // Returns true only for id 15; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 15 is the id of the mHandler variable
        if (15 == variableId) {
            setMHandler((com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMHandler(@Nullable com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel MHandler) {
        // Assignment only; nothing is marked dirty and no rebind is requested.
        this.mMHandler = MHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Propagating the owner keeps the three children tied to the same lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        includeTokens.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        subjectSwitcherInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a child's change notice by the local field id it was registered under; unknown
        // ids return false.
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
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeInclude(com.ixvobex.studyedge.databinding.FragmentVideosSearchBinding Include, int fieldId) {
        // Only fieldId 0, a change of the whole child binding, sets bit 0x1 and returns true to
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubjectSwitcherInclude(com.ixvobex.studyedge.databinding.PartSubjectListsBinding SubjectSwitcherInclude, int fieldId) {
        // Bit 0x2 marks a whole change of the subject lists include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTokens(com.ixvobex.studyedge.databinding.ContentTokensBinding IncludeTokens, int fieldId) {
        // Bit 0x4 marks a whole change of the tokens include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the lock first means bits set while the children execute survive for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Execution only delegates to the children; this binding has no expressions of its own.
        executeBindingsOn(includeTokens);
        executeBindingsOn(include);
        executeBindingsOn(subjectSwitcherInclude);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
