/*
 * Retrofit declarations behind LoginRequestServices. Splash data and institution subjects are each
 * filtered by isHighSchool. The logins all answer as login Data in BasicSE. The two methods named
 * login differ by their form fields and paths: one sends a Facebook access token with school and
 * subject, the other sends school, institution and subject plus the remaining boxed and string
 * fields.
 */
package com.ixvobex.studyedge.api.service.studyedge;

import com.ixvobex.studyedge.model.BasicSE;
import com.ixvobex.studyedge.model.login.Data;
import com.ixvobex.studyedge.model.splash.SplashData;
import com.ixvobex.studyedge.model.studyedge.model.us.SubjectUs;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginService {

    @GET("api/se/splash")
    Call<BasicSE<SplashData>> getSplash(@Query("isHighSchool") int isHighSchool);

    /**
     * institutionId is an Integer so it can be null, and Retrofit then leaves it out of the form.
     */
    @FormUrlEncoded
    @POST("api/se/login/guest")
    Call<BasicSE<Data>> loginGuest(@Field("schoolId") int schoolId, @Field("subjectId") int subjectId,
                                   @Field("institutionId") Integer institutionId);

    @FormUrlEncoded
    @POST("api/se/login")
    Call<BasicSE<Data>> login(@Field("accessToken") String fbToken, @Field("schoolId") int schoolId,
                              @Field("subjectId") int subjectId);

    /**
     * Shares the api/login/facebook path with the other LoginService, but decodes the answer into
     * BasicSE with Data instead of returning a raw body.
     */
    @FormUrlEncoded
    @POST("api/login/facebook")
    Call<BasicSE<Data>> loginWithFacebook(@Field("accessToken") String token);

    @GET("api/se/institutions/{institutionId}/subjects")
    Call<BasicSE<HashMap<Integer, SubjectUs>>> splashSubjects(@Path("institutionId") int institutionId,
                                                       @Query("isHighSchool") int isHighSchool);

    @FormUrlEncoded
    @POST("api/se/login/us")
    Call<BasicSE<Data>> login(@Field("schoolId") int schoolId, @Field("institutionId") Integer institutionId,
                              @Field("subjectId") int subjectId, @Field("profesor") Long profesor,
                              @Field("idaVale") String idaVale, @Field("vueltaVale") String vueltaVale,
                              @Field("instituto") String instituto, @Field("profr") String profr);
}
