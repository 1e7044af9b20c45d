package com.ixvobex.studyedge.model.studyedge.model.us;

/**
 * A professor of the US login.
 */
public class P {

    private long id;
    private String name;
}
