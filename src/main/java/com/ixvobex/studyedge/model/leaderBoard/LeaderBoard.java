/*
 * A leaderboard row whose text fields come straight from the answer.
 */
package com.ixvobex.studyedge.model.leaderBoard;

/**
 * One leaderboard row.
 */
public class LeaderBoard {

    private int rank;
    private int userId;
    private String displayName;
    /**
     * karma is kept as a String, and rank and userId have no getters.
     */
    private String karma;
    private String city;
    private String state;
    private String profilePic;

    public String getProfilePic() {
        return profilePic;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getKarma() {
        return karma;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
