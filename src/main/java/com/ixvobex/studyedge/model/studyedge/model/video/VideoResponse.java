/*
 * A folder node of a course tree, exposing its name and its list of Child rows.
 */
package com.ixvobex.studyedge.model.studyedge.model.video;

import com.ixvobex.studyedge.model.videos.Child;

import java.util.List;

/**
 * A folder of a course's file tree with its children.
 */
public class VideoResponse {

    /**
     * folderId and courseId are filled but have no getters.
     */
    private int folderId;
    private int courseId;
    private String name;
    private List<Child> children;

    public String getName() {
        return name;
    }

    public List<Child> getChildren() {
        return children;
    }
}
