/*
 * The parts of the signed-in user's record that Gson fills from the login answer.
 */
package com.ixvobex.studyedge.model.login;

/**
 * The signed-in user.
 */
public class UserInfo {

    /**
     * This reads as 0 when the answer omits it. displayName and email have no getters.
     */
    private int useraccountId;
    private String displayName;
    private String email;
    private String profilePic;

    public int getUseraccountId() {
        return useraccountId;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
