/*
 * An immutable event carrying the tutor id that subscribers should now treat as the default.
 */
package com.ixvobex.studyedge.listener;

/**
 * EventBus event: the default tutor changed to newId.
 */
public class OnDefaultTutorIdChanged {

    private final int newId;

    public OnDefaultTutorIdChanged(int newId) {
        this.newId = newId;
    }

    public int getNewId() {
        return newId;
    }
}
