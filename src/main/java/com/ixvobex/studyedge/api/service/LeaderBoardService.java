/*
 * Retrofit declarations for the all-time and monthly leaderboards. Each is filtered by user and
 * package, paged by page number and answered as LeaderBoardData in Basic.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.leaderBoard.LeaderBoardData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LeaderBoardService {

    @GET("api/leaderboard/all-time")
    Call<Basic<LeaderBoardData>> getAllTime(@Query("userId") int userID, @Query("packageId") String packageID,
                                            @Query("page") int pageNumber);

    /**
     * Takes the same query parameters as getAllTime; only the path differs.
     */
    @GET("api/leaderboard/monthly")
    Call<Basic<LeaderBoardData>> getMonthly(@Query("userId") int userID, @Query("packageId") String packageID,
                                            @Query("page") int pageNumber);
}
