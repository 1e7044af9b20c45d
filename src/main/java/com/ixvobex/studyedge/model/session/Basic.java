/*
 * A non-generic envelope whose data is always a Session and whose errors use the Errors type.
 */
package com.ixvobex.studyedge.model.session;

import com.ixvobex.studyedge.model.Errors;

/**
 * Answer of the older session service: the session, or errors.
 */
public class Basic {

    private Errors errors;
    private Session data;

    public Errors getErrors() {
        return errors;
    }

    public Session getData() {
        return data;
    }
}
