/*
 * Treats null and the empty string alike; null is tested first, and a string of spaces counts as
 * non-empty.
 */
package com.ixvobex.studyedge.util;

public class StringUtility {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
