/*
 * Pairs a document id with its view count, without accessors.
 */
package com.ixvobex.studyedge.model.record;

/**
 * A recorded opening of a document and how often the user opened it.
 */
public class Record {

    private int documentId;
    private int views;
}
