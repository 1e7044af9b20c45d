package com.ixvobex.studyedge.util.validator;

/**
 * Validator of the login screen's required fields; this screen has no such field to check.
 */
public class EmptyValidator {
}
