/*
 * A folder's chosen tutor id and name, filled by Gson without accessors.
 */
package com.ixvobex.studyedge.model.tutor;

/**
 * The tutor now chosen for a folder.
 */
public class Tutors {

    private int folderId;
    private int tutorId;
    private String name;
}
