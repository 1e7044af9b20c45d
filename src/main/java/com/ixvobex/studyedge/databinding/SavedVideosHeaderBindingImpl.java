/*
 * Keeps a saved-videos section header in step with its single Header variable through a two-bit
 * dirty mask. setMHeader stores the header, sets bit 0 and requests a rebind. executeBindings
 * takes and clears the mask under the lock, reads the title and writes it to txtvSeparator. Bit 1
 * means invalidate all, so the pass run after construction always writes the text even before any
 * header is set.
 */
package com.ixvobex.studyedge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvobex.studyedge.R;

/**
 * Binds a section header of the saved videos list: the header's title goes to txtvSeparator.
 */
public class SavedVideosHeaderBindingImpl extends SavedVideosHeaderBinding  {

    /**
     * Only ll_header is looked up by id, into slot 2; slot 0 is the root and slot 1 the separator
     * text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 2);
    }

    public SavedVideosHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root, txtvSeparator and llHeader.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SavedVideosHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.txtvSeparator.setTag(null);
        setRootTag(root);
        // The field starts with every bit set, and this call replaces it with 0x2 before
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags shares this lock, so a bit set by setMHeader is not lost to
        // the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setMHeader or invalidateAll call until executeBindings clears
            // the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16 is accepted, and it goes to setMHeader; any other id returns false. A value
        // that is not a Header throws ClassCastException.
        if (16 == variableId) {
            setMHeader((com.ixvobex.studyedge.model.videodownload.Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMHeader(@Nullable com.ixvobex.studyedge.model.videodownload.Header MHeader) {
        this.mMHeader = MHeader;
        synchronized(this) {
            // Bit 0 marks the header as changed; OR keeps any invalidate bit already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            // Taking and clearing the mask in one locked step means a setMHeader call during this
            // pass triggers a fresh pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.ixvobex.studyedge.model.videodownload.Header mHeader = mMHeader;
        java.lang.String mHeaderTitle = null;

        // 0x3 covers both bits, so the title is refreshed on a header change or a full invalidate;
        // the mask is never nonzero outside these bits after the first invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null header leaves mHeaderTitle null, and the separator is then given null
                // text.
                if (mHeader != null) {
                    // read mHeader.title
                    mHeaderTitle = mHeader.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtvSeparator, mHeaderTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
