/*
 * A subtitle's language and file reference, serialisable so it can be passed as an Intent extra.
 */
package com.ixvobex.studyedge.model.video;

import java.io.Serializable;

/**
 * A subtitle file of a video; travels to the player in an Intent extra.
 */
public class Subtitle implements Serializable {

    /**
     * language is kept for serialisation but has no getter.
     */
    private String language;
    private String file;

    public String getFile() {
        return file;
    }
}
