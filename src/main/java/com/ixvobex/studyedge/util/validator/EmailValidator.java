package com.ixvobex.studyedge.util.validator;

/**
 * Validator of the login screen's email field; this screen has no such field to check.
 */
public class EmailValidator {
}
