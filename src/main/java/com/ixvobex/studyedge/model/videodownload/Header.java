/*
 * A list header whose firstPosition and title are fixed at construction. Its sectionedPosition
 * starts at 0 and changes only through the setter, so it must be set before it is read.
 */
package com.ixvobex.studyedge.model.videodownload;

/**
 * A subject header of the saved videos list: placed before the base item at firstPosition, and
 * at sectionedPosition once the headers before it are counted.
 */
public class Header {

    private final int firstPosition;
    private final String title;
    /**
     * The only mutable field, which keeps the place in the combined list of headers and items.
     */
    private int sectionedPosition;

    public Header(int firstPosition, String title) {
        this.firstPosition = firstPosition;
        this.title = title;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public String getTitle() {
        return title;
    }

    public int getSectionedPosition() {
        return sectionedPosition;
    }

    public void setSectionedPosition(int sectionedPosition) {
        this.sectionedPosition = sectionedPosition;
    }
}
