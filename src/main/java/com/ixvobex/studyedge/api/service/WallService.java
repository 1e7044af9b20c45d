/*
 * Retrofit declarations for the wall: reading posts singly or by page, pinning, deleting, liking
 * and creating posts. Reads answer with a bare WallData. Like, unlike and delete return Void, so
 * only the status reaches the caller. Two makePost overloads answer with NewPostResponse in Basic;
 * the one that also sends a quizId posts to the quiz-posts path.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.wall.NewPostResponse;
import com.ixvobex.studyedge.model.wall.PinPostResponse;
import com.ixvobex.studyedge.model.wall.WallData;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WallService {

    /** The post followed by its first {@code counter} replies. */
    @GET("api/wall/posts/{postId}/replies/{counter}")
    Call<WallData> getSinglePostByCounter(@Path("counter") int counter, @Path("postId") int postId);

    /** The post followed by all its replies. */
    @GET("api/wall/posts/{postId}")
    Call<WallData> getSinglePost(@Path("postId") int postId);

    /** Top-level posts, pinned first, newest first; pinned = 1 keeps only pinned ones. */
    @GET("api/wall/posts")
    Call<WallData> getWallPosts(@Query("page") int page, @Query("pageSize") int pageSize,
                                @Query("authorSearch") String authorSearch, @Query("pinned") int pinned);

    /**
     * Answers with PinPostResponse directly, not wrapped in Basic.
     */
    @FormUrlEncoded
    @POST("api/wall/posts/{postId}/pin")
    Call<PinPostResponse> pinPost(@Path("postId") int postId, @Field("pinned") int pinned);

    @DELETE("api/wall/posts/{postId}")
    Call<Void> deletePost(@Path("postId") int postId);

    @FormUrlEncoded
    @POST("api/wall/posts/{postId}/like")
    Call<Void> likePost(@Path("postId") int postId, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/wall/posts/{postId}/unlike")
    Call<Void> unLikePost(@Path("postId") int postId, @Field("userId") int userId);

    /**
     * threadId and replyPostId are boxed Long so they can be null, and Retrofit leaves a null
     * Field out of the posted form.
     */
    @FormUrlEncoded
    @POST("api/wall/posts")
    Call<Basic<NewPostResponse>> makePost(@Field("userId") int userId, @Field("content") String content,
                                          @Field("categoryId") int categoryId, @Field("threadId") Long threadId,
                                          @Field("replyPostId") Long replyPostId, @Field("courseId") int courseId,
                                          @Field("title") String title);

    @FormUrlEncoded
    @POST("api/wall/quiz-posts")
    Call<Basic<NewPostResponse>> makePost(@Field("userId") int userId, @Field("content") String content,
                                          @Field("categoryId") int categoryId, @Field("threadId") Long threadId,
                                          @Field("replyPostId") Long replyPostId, @Field("courseId") int courseId,
                                          @Field("quizId") int quizId, @Field("title") String title);
}
