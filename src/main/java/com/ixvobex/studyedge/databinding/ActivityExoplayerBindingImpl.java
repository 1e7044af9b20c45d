/*
 * Connects the two control buttons of the video player layout to a VideoActivityViewModel, which
 * is the bound handler. The constructor maps the layout into eight slots, passes the views found
 * by id to the base class, and keeps the two tagged buttons itself. It also builds one generated
 * click listener per button. Listeners are attached once, in the first executeBindings after
 * invalidateAll. Every click then returns through _internalCallbackOnClick, which reads the
 * handler at that moment, so replacing the handler needs no rebinding.
 */
package com.ixvobex.studyedge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvobex.studyedge.R;

/**
 * Binds the player screen: the resume button (callback 1) and the start-over button (callback 2)
 * call the handler with the clicked view and the screen's context.
 */
public class ActivityExoplayerBindingImpl extends ActivityExoplayerBinding implements com.ixvobex.studyedge.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by view id rather than by binding tag, each mapped to its slot in the
        // bindings array; slots 0 to 2 are the root and the two tagged buttons.
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.placeholder, 4);
        sViewsWithIds.put(R.id.imgv_placeholder, 5);
        sViewsWithIds.put(R.id.pb_buffer_loading, 6);
        sViewsWithIds.put(R.id.rl_control_buttons, 7);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityExoplayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root container, 1 and 2 the buttons, and 3 to 7 the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityExoplayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            );
        this.mboundView1 = (android.widget.Button) bindings[1];
        // Clears the binding tag the layout used to locate this button during mapping.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.rlVideoContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick tests, so 1 must stay
        // with mboundView1 and 2 with mboundView2.
        mCallback2 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending handler bit 0x1 is dropped; nothing is
                // lost because executeBindings acts only on 0x2.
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
        if (15 == variableId) {
            setMHandler((com.ixvobex.studyedge.viewmodel.activity.VideoActivityViewModel) variable);
        }
        else if (6 == variableId) {
            // The cast unboxes the argument, so a null variable for id 6 throws
            // NullPointerException.
            setIsSE((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMHandler(@Nullable com.ixvobex.studyedge.viewmodel.activity.VideoActivityViewModel MHandler) {
        this.mMHandler = MHandler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed, but executeBindings tests only 0x2, so the
            // pass this requests attaches nothing; the new handler works because clicks read the
            // field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setIsSE(boolean IsSE) {
        this.mIsSE = IsSE;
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
            // Read and clear under one lock, so a setter running during this pass leaves its bit
            // for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler current at click time is called; a null handler drops the click.
        com.ixvobex.studyedge.viewmodel.activity.VideoActivityViewModel mHandler = mMHandler;
        if (mHandler != null) {
            if (sourceId == 1) {
                mHandler.onResumeVideoClicked(callbackArg_0, getRoot().getContext());
            }
            else if (sourceId == 2) {
                mHandler.onStartOverClicked(callbackArg_0, getRoot().getContext());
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
