/*
 * Retrofit declarations for signing in and out. Four login overloads, picked by their argument
 * lists, post form fields to different paths, and all of them answer with a Session in Basic. Help
 * videos are fetched by video id and country. The Facebook login returns the raw body for the
 * caller to parse. Logout sends only a uuid and gets no answer body.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.login.Video;
import com.ixvobex.studyedge.model.session.Session;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginService {

    @FormUrlEncoded
    @POST("api/login")
    Call<Basic<Session>> login(@Field("email") String email, @Field("password") String password,
                               @Field("countryId") int countryID);

    /**
     * This overload is chosen by its extra name and state arguments, and it posts to the login/ny
     * path.
     */
    @FormUrlEncoded
    @POST("api/login/ny")
    Call<Basic<Session>> login(@Field("email") String email, @Field("password") String password,
                               @Field("countryId") int countryID, @Field("firstName") String first,
                               @Field("lastName") String last, @Field("stateId") int stateID);

    @FormUrlEncoded
    @POST("api/login/guest")
    Call<Basic<Session>> login(@Field("email") String email, @Field("password") String password,
                               @Field("gclid") String gclid, @Field("cj") String cj,
                               @Field("countryId") int countryID);

    /**
     * The token-only overload sends nothing but the token.
     */
    @FormUrlEncoded
    @POST("api/login/token")
    Call<Basic<Session>> login(@Field("token") String token);

    @GET("api/help-videos/{videoId}")
    Call<Basic<Video>> getHelpVideo(@Path("videoId") int videoID, @Query("countryId") int countryID);

    @FormUrlEncoded
    @POST("api/login/facebook")
    Call<ResponseBody> loginWithFacebook(@Field("accessToken") String token);

    @FormUrlEncoded
    @POST("api/logout")
    Call<Void> logOutSE(@Field("uuid") String uuid);
}
