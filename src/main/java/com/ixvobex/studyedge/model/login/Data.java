/*
 * The login answer, serialised by SessionManager. It holds either a signed-in session or
 * registration data.
 */
package com.ixvobex.studyedge.model.login;

import java.util.List;

/**
 * Login data: the signed-in user's session that SessionManager keeps (token, user, rights), or,
 * for a Facebook user not yet known, a registration with the subjects to choose from.
 */
public class Data {

    private String token;
    /**
     * A missing value reads as false, so upload stays off unless the answer grants it.
     */
    private boolean canUploadPicture;
    private UserInfo userInfo;
    /**
     * Boxed, so this is null when the answer omits it, and unboxing it to boolean would then
     * throw.
     */
    private Boolean register;
    /**
     * Subjects come grouped as a list of lists, and the inner lists are kept in the order
     * received.
     */
    private List<List<com.ixvobex.studyedge.model.subject.Subject>> subjectsArray;

    public String getToken() {
        return token;
    }

    public boolean isCanUploadPicture() {
        return canUploadPicture;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Boolean getRegister() {
        return register;
    }

    public List<List<com.ixvobex.studyedge.model.subject.Subject>> getSubjectsArray() {
        return subjectsArray;
    }
}
