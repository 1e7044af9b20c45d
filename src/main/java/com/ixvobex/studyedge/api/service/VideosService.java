/*
 * Retrofit declarations for folders, videos, documents, tutors, resume points and tokens. The
 * calls under api/se answer in either the model Basic or the video package's own Basic, so a
 * caller must use the wrapper each method names. Some calls return a bare body or Void, where only
 * the status matters.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.record.Record;
import com.ixvobex.studyedge.model.studyedge.model.video.Document;
import com.ixvobex.studyedge.model.studyedge.model.video.GetResourcePermissionResponse;
import com.ixvobex.studyedge.model.studyedge.model.video.GetVideoResponse;
import com.ixvobex.studyedge.model.studyedge.model.video.VideoResponse;
import com.ixvobex.studyedge.model.token.Token;
import com.ixvobex.studyedge.model.tutor.Tutors;
import com.ixvobex.studyedge.model.tutor.VideoBioUrl;
import com.ixvobex.studyedge.model.video.Data;
import com.ixvobex.studyedge.model.videos.Videos;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideosService {

    @GET("api/folders/{folderId}/videos")
    Call<Basic<Videos>> getVideos(@Path("folderId") int folderId);

    @GET("api/se/folders/{folderId}")
    Call<Basic<VideoResponse>> getSEVideos(@Path("folderId") int folderId, @Query("courseId") int courseId);

    @GET("api/se/resources/{videoId}/permission")
    Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetResourcePermissionResponse>> getSEResourcePermission(@Path("videoId") int videoId);

    @GET("api/se/videos/{videoId}")
    Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetVideoResponse>> getSEVideo(@Path("videoId") int videoId);

    @GET("api/se/documents/{documentId}")
    Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<Document>> getSEDocument(@Path("documentId") int documentId);

    /**
     * The answer is Void, so only the status reaches the caller.
     */
    @GET("api/se/announcements/{announcementId}")
    Call<Void> getSEAnnouncement(@Path("announcementId") int announcementId);

    @GET("api/videos/{videoId}")
    Call<Basic<Data>> getVideo(@Path("videoId") int videoId, @Query("catId") int catId, @Query("courseId") int courseId);

    @GET("api/videos/{videoId}/tutor")
    Call<Basic<VideoBioUrl>> getVideoTutor(@Path("videoId") int videoId);

    /**
     * Sends both ids as form fields to a fixed path. setDefaultTutor instead puts the folder in
     * the path and takes long ids.
     */
    @FormUrlEncoded
    @POST("api/tutors/default")
    Call<Basic<Tutors>> postDefaultTutor(@Field("folderId") int folderId, @Field("tutorId") int tutorId);

    @FormUrlEncoded
    @POST("api/folders/{folderId}/tutor")
    Call<Basic<Tutors>> setDefaultTutor(@Path("folderId") long folderId, @Field("tutorId") long tutorId);

    /**
     * There is no form body; the document id in the path is the whole request.
     */
    @POST("api/documents/{documentId}/record")
    Call<Basic<Record>> recordDocument(@Path("documentId") int documentId);

    /**
     * Posts timeStamp and curriculumId as form fields. removeResumeVideo sends a DELETE to the
     * same path with only the video id.
     */
    @FormUrlEncoded
    @POST("api/videos/{videoId}/resume")
    Call<ResponseBody> setResumeVideo(@Path("videoId") int videoId, @Field("timeStamp") int timeStamp,
                                      @Field("curriculumId") int curriculumId);

    @DELETE("api/videos/{videoId}/resume")
    Call<ResponseBody> removeResumeVideo(@Path("videoId") int videoId);

    /**
     * Answered as a bare Token, without the Basic wrapper that most calls here use.
     */
    @GET("api/users/{userId}/tokens")
    Call<Token> getAvailableTokens(@Path("userId") int userId);
}
