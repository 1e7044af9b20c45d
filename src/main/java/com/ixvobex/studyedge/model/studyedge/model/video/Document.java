package com.ixvobex.studyedge.model.studyedge.model.video;

/**
 * A document resource of a folder.
 */
public class Document {

    private int id;
    private int folderId;
    private String name;
    private String url;
}
