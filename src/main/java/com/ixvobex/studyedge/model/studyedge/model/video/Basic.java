/*
 * A generic envelope whose errors map names to messages, mirroring model.Basic in another package.
 */
package com.ixvobex.studyedge.model.studyedge.model.video;

import java.util.Map;

/**
 * Envelope of the studyedge resource answers: data, or errors keyed by name.
 */
public class Basic<T> {

    private Map<String, String> errors;
    private T data;

    public Map<String, String> getErrors() {
        return errors;
    }

    public T getData() {
        return data;
    }
}
