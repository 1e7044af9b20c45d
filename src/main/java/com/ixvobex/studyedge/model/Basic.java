/*
 * A generic envelope that Gson fills from the answer, with T taken from the Retrofit service's
 * declared return type.
 */
package com.ixvobex.studyedge.model;

import java.util.Map;

/**
 * Envelope of the backend's answers: either data, or errors keyed by name (for example
 * "access_denied") with a message as value. A null error map means success.
 */
public class Basic<T> {

    private Map<String, String> errors;
    /**
     * This is null whenever the answer leaves it out, which includes error answers.
     */
    private T data;

    public Map<String, String> getErrors() {
        return errors;
    }

    public T getData() {
        return data;
    }
}
