/*
 * A generic envelope whose errors use the structured Errors type instead of a map of strings.
 */
package com.ixvobex.studyedge.model;

/**
 * Envelope of the studyedge login answers. The data is also read directly to save it as JSON.
 */
public class BasicSE<T> {

    private Errors errors;
    /**
     * This field is public as well as having a getter, and both read the same value.
     */
    public T data;

    public Errors getErrors() {
        return errors;
    }

    public T getData() {
        return data;
    }
}
