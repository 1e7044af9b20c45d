/*
 * Binds one row of the video child list to a Child item and a VideosChildFragment handler. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under a lock and recomputes only the view properties whose
 * inputs changed. From the child it sets the download state containers, title, icon and progress;
 * from the child combined with isSe and showOptionsMenu it sets the visibility of the PDF,
 * function, test-yourself, options and download-action controls. Click listeners are attached
 * once, and every click goes through _internalCallbackOnClick to the handler together with the
 * current child.
 */
package com.ixvobex.studyedge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.util.StringUtility;
import com.ixvobex.studyedge.view.activity.BaseActivity;
import com.ixvobex.studyedge.view.activity.DrawerActivity;

/**
 * Implements the callback listener interface so that each of the eight click listeners calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class ListItemVideoChildBindingImpl extends ListItemVideoChildBinding implements com.ixvobex.studyedge.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only btn_download_complete is found by its view id, and it goes to slot 16 of the
        // 17-slot bindings array. mapBindings fills slots 0 to 15 from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_download_complete, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * The field names do not match the source ids. mCallback38 carries id 1, and so on up to
     * mCallback45, which carries id 8. The id, not the name, picks the branch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks the root view and collects the 17 views into an array. The private
     * constructor then unpacks that array by index.
     */
    public ListItemVideoChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ListItemVideoChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index is fixed by the layout. For example, slot 9 is btnDownload, slot 16 is
        // btnDownloadComplete and slot 0 is the row root. A wrong index would cast the wrong view
        // or throw ClassCastException. A local field count of 0 matches onFieldChange, which
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Each view's tag is cleared once it has been mapped. btnDownloadComplete is not in this
        // list because it was found by id.
        this.btnDownload.setTag(null);
        this.btnOpenFunction.setTag(null);
        this.btnOpenTestyourself.setTag(null);
        this.btnQueue.setTag(null);
        this.buttonOpenOptionsDialog.setTag(null);
        this.buttonOpenPdf.setTag(null);
        this.ibtnIcon.setTag(null);
        this.imgbStop.setTag(null);
        this.llContainerComplete.setTag(null);
        this.llContainerDownload.setTag(null);
        this.llContainerDownloadActions.setTag(null);
        this.llContainerDownloadStop.setTag(null);
        this.llContainerQueue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mboundView0 is the row root. It is bound only to hide or show the whole row.
        this.mboundView0.setTag(null);
        this.pbDownload.setTag(null);
        this.txtvText.setTag(null);
        // Stores this binding on the root view so that a later bind(view) on the same view can
        // return this object.
        setRootTag(root);
        // listeners
        mCallback39 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 2);
        mCallback43 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 6);
        mCallback42 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 5);
        mCallback44 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 7);
        mCallback45 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 8);
        mCallback40 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 3);
        mCallback38 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.ixvobex.studyedge.generated.callback.OnClickListener(this, 4);
        // Requests a full first pass. This matters because the click listeners are attached only
        // when bit 0x10 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed in. 0x10 alone stands for everything, because every
                // mask tested in executeBindings (0x11, 0x19, 0x1d and 0x10) includes it. The
                // assignment also replaces the field's initial -1.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setMHandler, even though no view
            // property depends on the handler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 15, 33 and 7 are the same ids each setter passes to notifyPropertyChanged. An
        // unknown id returns false and changes nothing. For 33 and 7 the object is cast to boolean
        // and unboxed, so it must be a non-null Boolean.
        if (10 == variableId) {
            setMChild((com.ixvobex.studyedge.model.videos.Child) variable);
        }
        else if (15 == variableId) {
            setMHandler((com.ixvobex.studyedge.view.fragment.VideosChildFragment) variable);
        }
        else if (33 == variableId) {
            setShowOptionsMenu((boolean) variable);
        }
        else if (7 == variableId) {
            setIsSe((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All four setters follow one pattern: store the value, OR in the variable's bit under the
     * lock, notify observers, request a rebind. The bits are child 0x1, handler 0x2,
     * showOptionsMenu 0x4 and isSe 0x8. Because the bits accumulate until executeBindings runs,
     * several setter calls can be handled in one pass.
     */
    public void setMChild(@Nullable com.ixvobex.studyedge.model.videos.Child MChild) {
        this.mMChild = MChild;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in no mask that executeBindings tests, so changing only the handler updates no
     * view. Clicks read mMHandler at click time, so the new handler takes effect on the next
     * click.
     */
    public void setMHandler(@Nullable com.ixvobex.studyedge.view.fragment.VideosChildFragment MHandler) {
        this.mMHandler = MHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setShowOptionsMenu(boolean showOptionsMenu) {
        this.mShowOptionsMenu = showOptionsMenu;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setIsSe(boolean isSe) {
        this.mIsSe = isSe;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * None of the inputs is an observable field, so a change inside a Child object is not shown
     * until setMChild or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing mDirtyFlags under the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own rebind, so its change is not lost. The four inputs are
        // then copied to locals so the whole pass works on one consistent set of values.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
        com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;
        boolean showOptionsMenu = mShowOptionsMenu;
        boolean isSe = mIsSe;
        java.lang.String mChildDisplayName = null;
        int mChildProgress = 0;
        int mChildIconId = 0;
        int mChildDownloadStatus = 0;
        int mChildResourceTypeId = 0;
        java.lang.String typefaceStyle = null;
        boolean isResourceType5 = false;
        int llContainerQueueVisibility = 0;
        int llContainerDownloadVisibility = 0;
        int llContainerCompleteVisibility = 0;
        int llContainerDownloadStopVisibility = 0;
        boolean notSe = false;
        boolean hideOpenFunction = false;
        java.lang.String mChildPdfUrl = null;
        boolean mChildPdfUrlIsNull = false;
        java.lang.Integer mChildIsSatTestYourself = null;
        boolean hasSatTestYourself = false;
        boolean hideDownloadActions = false;
        boolean displayNameIsNullOrEmpty = false;
        int downloadActionsVisibility = 0;
        int openFunctionVisibility = 0;
        int rootVisibility = 0;
        boolean isPositiveSatTestYourself = false;
        boolean isResourceType4 = false;
        boolean hidePdf = false;
        int optionsDialogVisibility = 0;
        int testYourselfVisibility = 0;
        int pdfVisibility = 0;

        // How the masks work: 0x11 means the child changed or a full refresh; 0x19 adds isSe; 0x1d
        // adds showOptionsMenu. Example: after only setIsSe, dirtyFlags is 0x8. This 0x11 block is
        // skipped, so the status containers, title and icon keep their values. The 0x19 blocks
        // below recompute the buttons that depend on isSe.
        if ((dirtyFlags & 0x11L) != 0) {
            // A null child leaves the defaults in place: a null name and 0 for progress, icon,
            // status and type. Status 0 still makes the download container visible.
            if (mChild != null) {
                // read mChild.displayName
                mChildDisplayName = mChild.getDisplayName();
                // read mChild.progress
                mChildProgress = mChild.getProgress();
                // read mChild.iconId
                mChildIconId = mChild.getIconId();
                // read mChild.downloadStatus
                mChildDownloadStatus = mChild.getDownloadStatus();
                // read mChild.resourceTypeId
                mChildResourceTypeId = mChild.getResourceTypeId();
            }

            // read mChild.displayName.contains("Test Yourself")
            boolean mChildDisplayNameContainsTestYourself = mChildDisplayName != null && mChildDisplayName.contains("Test Yourself");
            // The high bits written here go only into the local dirtyFlags, never into
            // mDirtyFlags. They record which branch each condition took, and later blocks test
            // them so that extra child fields are read only when the result is needed.
            if((dirtyFlags & 0x11L) != 0) {
                if(mChildDisplayNameContainsTestYourself) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

            // The four status containers exclude each other. Status 0 shows the download
            // container, 1 the queue container, 2 the stop container and 3 the complete container.
            // Any other value hides all four.
            boolean mChildDownloadStatusEq1 = (mChildDownloadStatus) == (1);
            boolean mChildDownloadStatusEq0 = (mChildDownloadStatus) == (0);
            boolean mChildDownloadStatusEq3 = (mChildDownloadStatus) == (3);
            boolean mChildDownloadStatusEq2 = (mChildDownloadStatus) == (2);
            isResourceType5 = (mChildResourceTypeId) == (5);
            if((dirtyFlags & 0x11L) != 0) {
                if(mChildDownloadStatusEq1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(mChildDownloadStatusEq0) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(mChildDownloadStatusEq3) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(mChildDownloadStatusEq2) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                // Bit 0x10000000000 is set only for resource type 5. It gates the null-or-empty
                // title check further down, so that check never runs for other types.
                if(isResourceType5) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }

            // read mChild.displayName.contains("Test Yourself") ? ("bold") : ("normal")
            typefaceStyle = ((mChildDisplayNameContainsTestYourself) ? ("bold") : ("normal"));
            // read (mChild.downloadStatus) == (1) ? (View.VISIBLE) : (View.GONE)
            llContainerQueueVisibility = ((mChildDownloadStatusEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (mChild.downloadStatus) == (0) ? (View.VISIBLE) : (View.GONE)
            llContainerDownloadVisibility = ((mChildDownloadStatusEq0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (mChild.downloadStatus) == (3) ? (View.VISIBLE) : (View.GONE)
            llContainerCompleteVisibility = ((mChildDownloadStatusEq3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (mChild.downloadStatus) == (2) ? (View.VISIBLE) : (View.GONE)
            llContainerDownloadStopVisibility = ((mChildDownloadStatusEq2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // When isSe is false, bits 0x20000, 0x200000000 and 0x20000000000 ask the block below to
        // read resourceTypeId, desmosLink and pdfUrl. When isSe is true those reads are skipped,
        // because the three controls they decide are hidden anyway.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if(isSe) {
                        dirtyFlags |= 0x40000L | 0x400000000L | 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000L | 0x200000000L | 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if(isSe) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            // notSe sets 0x4000000, which gates the read of isSatTestYourself.
            if ((dirtyFlags & 0x19L) != 0) {
                // read !isSe
                notSe = !isSe;
                if(notSe) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        // 0x20204020000 is the union of the four read-request bits 0x20000, 0x4000000, 0x200000000
        // and 0x20000000000. The block is skipped when none of these reads is needed.
        if ((dirtyFlags & 0x20204020000L) != 0) {
            // A null desmosLink, or a null child, hides the function button.
            if ((dirtyFlags & 0x200000000L) != 0) {
                // read mChild.desmosLink == null
                hideOpenFunction = (mChild != null ? mChild.getDesmosLink() : null) == null;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                // A null child gives a null pdfUrl, which is treated the same as a missing URL.
                if (mChild != null) {
                    // read mChild.pdfUrl
                    mChildPdfUrl = mChild.getPdfUrl();
                }
                // read mChild.pdfUrl == null
                mChildPdfUrlIsNull = (mChildPdfUrl) == (null);
                // A non-null URL sets 0x20000000. That bit lets the emptiness check run later
                // without dereferencing null.
                if((dirtyFlags & 0x20000000000L) != 0) {
                    if(mChildPdfUrlIsNull) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                // Read directly from the child because this can run when only isSe or the child
                // changed. The 0x11 block never reads this field.
                if (mChild != null) {
                    // read mChild.isSatTestYourself
                    mChildIsSatTestYourself = mChild.getIsSatTestYourself();
                }
                // read mChild.isSatTestYourself != null
                hasSatTestYourself = (mChildIsSatTestYourself) != (null);
            }
            // Read again here because, when only isSe changed, the 0x11 block that reads
            // resourceTypeId was skipped. Without this read the local would still be 0, and type 4
            // rows would lose their download actions.
            if ((dirtyFlags & 0x20000L) != 0) {
                if (mChild != null) {
                    // read mChild.resourceTypeId
                    mChildResourceTypeId = mChild.getResourceTypeId();
                }
                // read mChild.resourceTypeId != 4
                hideDownloadActions = (mChildResourceTypeId) != (4);
            }
        }
        // For type 5 rows, a null or empty title turns into a hidden row further down.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            // read StringUtility.isNullOrEmpty(mChild.displayName)
            displayNameIsNullOrEmpty = StringUtility.isNullOrEmpty(mChildDisplayName);
        }
        // The rules combined from here on: download actions show only when isSe is false and
        // resourceTypeId is 4. The function button shows only when isSe is false and desmosLink is
        // non-null. Example: isSe false, type 4 and a null desmosLink give download actions
        // VISIBLE and the function button GONE.
        if ((dirtyFlags & 0x19L) != 0) {
            if (isSe) {
                hideDownloadActions = true;
            }
            // !notSe is the same as isSe, so isSe rows never go on to the test-yourself value
            // check.
            if (!notSe) {
                hasSatTestYourself = false;
            }
            if (isSe) {
                hideOpenFunction = true;
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(hideDownloadActions) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(hasSatTestYourself) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(hideOpenFunction) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            downloadActionsVisibility = ((hideDownloadActions) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            openFunctionVisibility = ((hideOpenFunction) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        else {
            hasSatTestYourself = false;
        }
        // Example: isSe false with showOptionsMenu true still yields false here, so the options
        // button stays hidden.
        if ((dirtyFlags & 0x1dL) != 0) {
            // the options menu is only shown for SE users
            if (!isSe) {
                showOptionsMenu = false;
            }
            if((dirtyFlags & 0x1dL) != 0) {
                if(showOptionsMenu) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            showOptionsMenu = false;
        }
        // Example: type 5 with the name "" makes mboundView0 GONE. Type 5 with a name, or any
        // other type, keeps the row VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
            if (!isResourceType5) {
                displayNameIsNullOrEmpty = false;
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(displayNameIsNullOrEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            rootVisibility = ((displayNameIsNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Each read here happens only when its result can matter. 0x10000000 means a non-null
        // isSatTestYourself was found, and 0x10000 means the options menu survived the isSe check.
        // safeUnbox turns a null Integer into 0 instead of throwing.
        if ((dirtyFlags & 0x10010000L) != 0) {
            if ((dirtyFlags & 0x10000000L) != 0) {
                // read (mChild.isSatTestYourself) > (0)
                isPositiveSatTestYourself = ViewDataBinding.safeUnbox(mChild != null ? mChild.getIsSatTestYourself() : mChildIsSatTestYourself) > 0;
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                // read 4 == mChild.resourceTypeId
                isResourceType4 = 4 == (mChild != null ? mChild.getResourceTypeId() : mChildResourceTypeId);
            }
        }
        // Runs only for a non-null URL. An empty string hides the PDF button, the same as a null
        // URL.
        if ((dirtyFlags & 0x20000000L) != 0 && mChildPdfUrl != null) {
            // read mChild.pdfUrl.empty
            hidePdf = mChildPdfUrl.isEmpty();
        }
        // The options button is visible only when isSe is true, showOptionsMenu is true and
        // resourceTypeId is 4. Example: isSe true, menu true and type 5 give GONE.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (!showOptionsMenu) {
                isResourceType4 = false;
            }
            if((dirtyFlags & 0x1dL) != 0) {
                if(isResourceType4) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            optionsDialogVisibility = ((isResourceType4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The test-yourself button is visible only when isSe is false and isSatTestYourself is
        // non-null and greater than 0. A value of 0 or below hides it.
        if ((dirtyFlags & 0x19L) != 0) {
            if (!hasSatTestYourself) {
                isPositiveSatTestYourself = false;
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(isPositiveSatTestYourself) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            testYourselfVisibility = ((isPositiveSatTestYourself) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // pdfUrl is read only when isSe is false. Otherwise hidePdf is reset in the else branch,
        // and the isSe check below decides.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            if (mChildPdfUrlIsNull) {
                hidePdf = true;
            }
        }
        else {
            hidePdf = false;
        }
        // Net rule: the PDF button is visible only when isSe is false and pdfUrl is non-null and
        // not empty.
        if ((dirtyFlags & 0x19L) != 0) {
            if (isSe) {
                hidePdf = true;
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(hidePdf) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            pdfVisibility = ((hidePdf) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnDownload.setOnClickListener(mCallback43);
            // Listeners are attached only on a full refresh, which the constructor requests. Each
            // one reads mMChild and mMHandler when clicked, so later setter calls need no
            // re-attachment. btnDownloadComplete, ibtnIcon and the containers get no listener
            // here.
            this.btnOpenFunction.setOnClickListener(mCallback40);
            this.btnOpenTestyourself.setOnClickListener(mCallback41);
            this.btnQueue.setOnClickListener(mCallback45);
            this.buttonOpenOptionsDialog.setOnClickListener(mCallback42);
            this.buttonOpenPdf.setOnClickListener(mCallback39);
            this.imgbStop.setOnClickListener(mCallback44);
            this.txtvText.setOnClickListener(mCallback38);
        }
        // These four controls depend on the child and isSe through 0x19. The options button uses
        // 0x1d because it also depends on showOptionsMenu.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.btnOpenFunction.setVisibility(openFunctionVisibility);
            this.btnOpenTestyourself.setVisibility(testYourselfVisibility);
            this.buttonOpenPdf.setVisibility(pdfVisibility);
            this.llContainerDownloadActions.setVisibility(downloadActionsVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // api target 1

            this.buttonOpenOptionsDialog.setVisibility(optionsDialogVisibility);
        }
        // These properties depend only on the child. Gating them on 0x11 keeps an isSe or
        // showOptionsMenu change from rewriting the text, icon and progress. The title is bold
        // when it contains "Test Yourself" and normal otherwise.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            BaseActivity.setSrc(this.ibtnIcon, mChildIconId);
            this.llContainerComplete.setVisibility(llContainerCompleteVisibility);
            this.llContainerDownload.setVisibility(llContainerDownloadVisibility);
            this.llContainerDownloadStop.setVisibility(llContainerDownloadStopVisibility);
            this.llContainerQueue.setVisibility(llContainerQueueVisibility);
            this.mboundView0.setVisibility(rootVisibility);
            this.pbDownload.setProgress(mChildProgress);
            TextViewBindingAdapter.setText(this.txtvText, mChildDisplayName);
            DrawerActivity.setTypeface(this.txtvText, typefaceStyle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 to 8 come from the title, PDF, function, test-yourself, options, download, stop
        // and queue controls, in that order. Each case reads the current handler and child, does
        // nothing when the handler is null, and passes the child, which may be null, to the
        // handler. The clicked view in callbackArg_0 is never passed on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mChild
                com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;
                // mHandler
                com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;



                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {




                    mHandler.onItemClicked(mChild);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mChild
                com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;
                // mHandler
                com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;



                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {




                    mHandler.onPdfClick(mChild);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // mChild
                com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;
                // mHandler
                com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;



                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {




                    mHandler.onDesmosLinkClicked(mChild);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // mChild
                com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;
                // mHandler
                com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;



                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {




                    mHandler.onTYClicked(mChild);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // mChild
                com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;
                // mHandler
                com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;



                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {




                    mHandler.onOpenVideoOptionsClick(mChild);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // mChild
                com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;
                // mHandler
                com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;



                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {




                    mHandler.onDownloadClicked(mChild);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // mChild
                com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;
                // mHandler
                com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;



                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {




                    // Ids 7 (imgbStop) and 8 (btnQueue) both reach onCancelClicked, so the stop
                    // and queue buttons share one handler method.
                    mHandler.onCancelClicked(mChild);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // mChild
                com.ixvobex.studyedge.model.videos.Child mChild = mMChild;
                // mHandler != null
                boolean mHandlerJavaLangObjectNull = false;
                // mHandler
                com.ixvobex.studyedge.view.fragment.VideosChildFragment mHandler = mMHandler;



                mHandlerJavaLangObjectNull = (mHandler) != (null);
                if (mHandlerJavaLangObjectNull) {




                    // Identical to case 7, so the handler cannot tell which of the two buttons was
                    // tapped.
                    mHandler.onCancelClicked(mChild);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
