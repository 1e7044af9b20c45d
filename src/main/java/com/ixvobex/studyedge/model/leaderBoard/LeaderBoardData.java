/*
 * A paged leaderboard answer, where totalPages sets how many pages are worth asking for.
 */
package com.ixvobex.studyedge.model.leaderBoard;

import java.util.List;

/**
 * One page of a leaderboard and the rank of the asking user.
 */
public class LeaderBoardData {

    /**
     * page and userRank are filled by Gson but have no getters.
     */
    private int page;
    private int totalPages;
    private int userRank;
    private List<LeaderBoard> leaderBoard;

    public int getTotalPages() {
        return totalPages;
    }

    public List<LeaderBoard> getLeaderBoard() {
        return leaderBoard;
    }
}
