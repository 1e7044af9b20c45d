/*
 * Keeps a saved-video row in step with its three variables through a bit mask of pending changes.
 * Each setter stores its value, sets one bit and requests a rebind. executeBindings later takes
 * the mask under the lock, clears it, and updates only the views whose bits are set. Bit 3 means
 * invalidate all and is part of every view's test, so the first pass after construction writes
 * every view.
 */
package com.ixvobex.studyedge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a saved video's row: the video's name, and the tap and long-press listeners on the root.
 */
public class ListItemSavedVideosBindingImpl extends ListItemSavedVideosBinding  {

    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemSavedVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for two slots: slot 0 becomes the root RelativeLayout and slot 1 the name TextView;
        // no id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ListItemSavedVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlRootView.setTag(null);
        setRootTag(root);
        // The field starts with every bit set, and invalidateAll replaces that with 0x8 before
        // scheduling the first rebind, so every view is written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags shares this lock, so a bit set by a setter is not
        // lost to the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter call or invalidateAll until executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 24, 11 and 18 go to the video, click and long-click setters.
        // Any other id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        if (24 == variableId) {
            setMSavedVideo((com.ixvobex.studyedge.model.videodownload.DownloadData) variable);
        }
        else if (11 == variableId) {
            setMClickListener((android.view.View.OnClickListener) variable);
        }
        else if (18 == variableId) {
            setMLongClickListener((android.view.View.OnLongClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMSavedVideo(@Nullable com.ixvobex.studyedge.model.videodownload.DownloadData MSavedVideo) {
        this.mMSavedVideo = MSavedVideo;
        synchronized(this) {
            // Bit 0 marks the video as changed; OR keeps bits already set by other setters until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts for this variable.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setMClickListener(@Nullable android.view.View.OnClickListener MClickListener) {
        this.mMClickListener = MClickListener;
        synchronized(this) {
            // Bit 1 marks the tap listener as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setMLongClickListener(@Nullable android.view.View.OnLongClickListener MLongClickListener) {
        this.mMLongClickListener = MLongClickListener;
        synchronized(this) {
            // Bit 2 marks the long-press listener as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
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
            // Taking and clearing the mask in one locked step means a setter running during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one set of values.
        com.ixvobex.studyedge.model.videodownload.DownloadData mSavedVideo = mMSavedVideo;
        android.view.View.OnClickListener mClickListener = mMClickListener;
        android.view.View.OnLongClickListener mLongClickListener = mMLongClickListener;
        java.lang.String mSavedVideoName = null;

        // 0x9 is bit 0 or bit 3, so the name is read only when the video changed or everything is
        // invalidated; after only setMClickListener the mask is 0x2 and this is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null video leaves mSavedVideoName null, so the text view receives null.
                if (mSavedVideo != null) {
                    // read mSavedVideo.name
                    mSavedVideoName = mSavedVideo.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mSavedVideoName);
        }
        // 0xa is bit 1 or bit 3, and 0xc below is bit 2 or bit 3; each listener is reattached only
        // when its own setter ran or on a full invalidate.
        if ((dirtyFlags & 0xaL) != 0) {
            this.rlRootView.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.rlRootView.setOnLongClickListener(mLongClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mSavedVideo
        flag 1 (0x2L): mClickListener
        flag 2 (0x4L): mLongClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
