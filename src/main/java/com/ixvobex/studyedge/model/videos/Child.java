/*
 * A folder row that Gson fills from the answer. Its resourceTypeId picks the row icon, and its
 * download fields track progress. Fields missing from the answer read as 0 or null.
 */
package com.ixvobex.studyedge.model.videos;

import com.ixvobex.studyedge.R;

/**
 * One row of a folder: a sub-folder (resource type 1), a video (4) or a document (5), with its
 * download state (0 download, 1 queued, 2 downloading, 3 complete) and progress.
 */
public class Child {

    /** Resource types of a folder's children. */
    public static final int TYPE_FOLDER = 1, TYPE_VIDEO = 4, TYPE_DOCUMENT = 5;

    private int id;
    private String displayName;
    private int resourceTypeId;
    private int progress;
    private int downloadStatus;
    /**
     * pdfUrl and desmosLink stay null for rows that do not carry them.
     */
    private String pdfUrl;
    private String desmosLink;
    /**
     * Boxed, so it is null when the answer omits it and must be checked before unboxing.
     */
    private Integer isSatTestYourself;

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The row's icon, by resource type.
     */
    public int getIconId() {
        // Any resource type other than 1 or 4, including 0 and the value 5, falls through to the
        // document icon.
        switch (resourceTypeId) {
            case TYPE_FOLDER:
                return R.drawable.icn_row_folder;
            case TYPE_VIDEO:
                return R.drawable.icn_row_video;
            default:
                return R.drawable.icn_row_document;
        }
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getResourceTypeId() {
        return resourceTypeId;
    }

    public String getDesmosLink() {
        return desmosLink;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public Integer getIsSatTestYourself() {
        return isSatTestYourself;
    }
}
