/*
 * Attaches eight click listeners for the login layout and forwards each click to the
 * LoginActivityViewModel handler. The constructor maps fifteen slots and passes them in order to
 * the base class. It then clears the tags of the tagged views 1 to 8 and builds one generated
 * listener per slot. The first executeBindings after invalidateAll gives each listener to its
 * view. Later clicks land in _internalCallbackOnClick, which switches on the slot number, so a new
 * handler needs no rewiring.
 */
package com.ixvobex.studyedge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvobex.studyedge.R;

/**
 * Binds the login screen: callbacks 1-3 choose a level (college: school 1, level 0; high school:
 * school 2, level 1; an existing account: no school), 4 and 8 open the terms, 5 the school list,
 * 6 the subject spinner and 7 is the login button. Each calls the handler with the clicked view
 * and the screen's context.
 */
public class ActivityLoginSeBindingImpl extends ActivityLoginSeBinding implements com.ixvobex.studyedge.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_select_schools, 9);
        sViewsWithIds.put(R.id.ll_login_content, 10);
        sViewsWithIds.put(R.id.btn_back, 11);
        sViewsWithIds.put(R.id.rv_schools, 12);
        sViewsWithIds.put(R.id.sp_subjects, 13);
        // Slots 9 to 14 are found by view id; slot 0 is the root frame, and slots 1 to 8 are
        // located through their binding tags.
        sViewsWithIds.put(R.id.pb_loading, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener[] mCallbacks = new android.view.View.OnClickListener[9];

    public ActivityLoginSeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root, eight clickable views and six views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ActivityLoginSeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int slot = 1; slot <= 8; slot++) {
            ((View) bindings[slot]).setTag(null);
            // The slot number becomes the callback's source id; executeBindings then fixes which
            // view gets which id.
            mCallbacks[slot] = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, slot);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with the listener bit 0x2; the handler bit need not survive
                // because executeBindings ignores it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 15, the handler, is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (15 == variableId) {
            setMHandler((com.ixvobex.studyedge.viewmodel.activity.studyedge.LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMHandler(@Nullable com.ixvobex.studyedge.viewmodel.activity.studyedge.LoginActivityViewModel MHandler) {
        this.mMHandler = MHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        // The pass this requests finds only 0x1 set and attaches nothing; clicks see the new
        // handler through the field.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read keeps the bit from a concurrent
            // setMHandler for the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnCollege.setOnClickListener(mCallbacks[1]);
            this.btnHighSchool.setOnClickListener(mCallbacks[2]);
            this.btnHaveAccount.setOnClickListener(mCallbacks[3]);
            this.txtvSecondTerms.setOnClickListener(mCallbacks[4]);
            this.btnSchool.setOnClickListener(mCallbacks[5]);
            this.btnSubject.setOnClickListener(mCallbacks[6]);
            this.btnFacebook.setOnClickListener(mCallbacks[7]);
            // Listeners are attached only when 0x2 was set, which happens after construction or a
            // later invalidateAll.
            this.txtvTerms.setOnClickListener(mCallbacks[8]);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler current at click time is called; a null handler drops the click.
        com.ixvobex.studyedge.viewmodel.activity.studyedge.LoginActivityViewModel mHandler = mMHandler;
        android.content.Context context = getRoot().getContext();
        if (mHandler != null) {
            switch (sourceId) {
                // Cases 1 to 3 differ only in the two numeric arguments, so a new level button
                // needs its own case with its own pair.
                case 1: mHandler.onChooseSchool(callbackArg_0, 1, 0, context); break;
                case 2: mHandler.onChooseSchool(callbackArg_0, 2, 1, context); break;
                case 3: mHandler.onChooseSchool(callbackArg_0, 0, 0, context); break;
                case 5: mHandler.openSlideUp(callbackArg_0, context); break;
                case 6: mHandler.openSpinner(callbackArg_0, context); break;
                case 7: mHandler.onFacebookLoginClicked(callbackArg_0, context); break;
                // Handles source ids 4 and 8, both terms links, and any id without its own case: a
                // click on txtvTerms arrives as 8 and calls onTermsClicked.
                default: mHandler.onTermsClicked(callbackArg_0, context); break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
