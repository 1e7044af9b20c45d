/*
 * Holds the stored options as a single int, with no accessor.
 */
package com.ixvobex.studyedge.model.notification;

/**
 * The notification options now stored for the user.
 */
public class NotificationData {

    private int options;
}
