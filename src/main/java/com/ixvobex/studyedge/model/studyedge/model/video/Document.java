/*
 * A document's id and url, read through getters. folderId and name have no getters.
 */
package com.ixvobex.studyedge.model.studyedge.model.video;

/**
 * A document resource of a folder.
 */
public class Document {

    private int id;
    private int folderId;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
