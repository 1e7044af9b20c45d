/*
 * Builds ActivityDrawerBinding from a smaller 26-slot array: slots 0 and 1 are the root
 * RelativeLayout and an inner LinearLayout, slots 2–4 the included bindings, and slots 5–25 the
 * views with ids. Compared with ActivityDrawerBindingImpl, this view set has a content_logos view
 * but lacks nsv_menu, content_arrow, imgv_down_arrow and footer_nav, so those four base fields
 * receive null. The dirty-flag handling is the same as in ActivityDrawerBindingImpl. Bits 0x1, 0x2
 * and 0x4 follow changes in the three included bindings, and 0x10 marks a full invalidation.
 * executeBindings clears them and runs the included bindings, binding nothing to the handler.
 */
package com.ixvobex.studyedge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvobex.studyedge.R;

public class ActivityDrawerBindingSw400dpImpl extends ActivityDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root places fragment_videos_search and part_subject_lists into slots 3 and 4, and
        // the slot-1 LinearLayout places content_tokens into slot 2; this matches
        // ActivityDrawerBindingImpl even though the total slot count is 26 here.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_videos_search", "part_subject_lists"},
            new int[] {3, 4},
            new int[] {R.layout.fragment_videos_search, R.layout.part_subject_lists});
        sIncludes.setIncludes(1, 
            new String[] {"content_tokens"},
            new int[] {2},
            new int[] {R.layout.content_tokens});
        // Slots 5 to 25 hold the id'd views; from ll_content_menus onward the numbers differ from
        // ActivityDrawerBindingImpl (for example rv_drawer_list is 16 here, not 17).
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
    /**
     * The slot-1 LinearLayout that hosts content_tokens; like the root, its tag is cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDrawerBindingSw400dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 given to mapBindings must equal the number of slots set up in the static block,
        // or the private constructor's indices would read the wrong entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityDrawerBindingSw400dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null goes to contentArrow, footerNav, imgvDownArrow and nsvMenu, while contentLogos
        // receives slot 19; the 3 is the local field count that onFieldChange uses.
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
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlMainLayout.setTag(null);
        // Links the root to this binding, so that a lookup from the root view finds this instance.
        setRootTag(root);
        // Called after every field is assigned, since invalidateAll reaches into the three
        // included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4 (0x10), which is not tied to any included binding, and clears
                // any earlier bits.
                mDirtyFlags = 0x10L;
        }
        // Invalidation is passed down so the included layouts rebind along with this one.
        includeTokens.invalidateAll();
        include.invalidateAll();
        subjectSwitcherInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own flags are non-zero or any included binding
        // still has bindings to run.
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
        // Variable id 15 is routed to setMHandler; for any other id this returns false and stores
        // nothing.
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
     * Assigns the field only; the views are unaffected until some other code reads getMHandler.
     */
    public void setMHandler(@Nullable com.ixvobex.studyedge.viewmodel.activity.DrawerActivityViewModel MHandler) {
        this.mMHandler = MHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is set on this binding and then on each included binding, in the
        // same order used by invalidateAll.
        super.setLifecycleOwner(lifecycleOwner);
        includeTokens.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        subjectSwitcherInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The three local field ids route to the handler for the matching included binding; an
        // unknown id returns false and causes no rebind.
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
        // Field id 0 sets bit 0x1 and returns true; any other field id is ignored.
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
        // Field id 0 sets bit 0x2 for subjectSwitcherInclude.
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
        // Field id 0 sets bit 0x4 for includeTokens; all three bits are cleared together by
        // executeBindings.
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
        // Clears every flag at once, for example 0x16 after three changes becomes 0, before
        // running the included bindings.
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
