/*
 * A folder's name and its Child rows, where id is filled by Gson but has no getter.
 */
package com.ixvobex.studyedge.model.videos;

import java.util.List;

/**
 * A folder with its children (sub-folders, videos and documents) for the folder screen.
 */
public class Videos {

    private int id;
    private String name;
    private List<Child> children;

    public List<Child> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }
}
