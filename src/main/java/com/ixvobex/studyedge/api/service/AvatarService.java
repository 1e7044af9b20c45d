/*
 * Retrofit declarations for avatars: one fetches the list of avatars to choose from, and one
 * uploads a profile picture as a form field. Both answer in the Basic wrapper.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.avatar.Avatar;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AvatarService {

    @GET("api/avatars")
    Call<Basic<List<Avatar>>> getAvatars();

    /**
     * Uploads a picture (base64) as the user's profile picture.
     */
    @FormUrlEncoded
    @POST("api/users/picture")
    Call<Basic<Avatar>> uploadPicture(@Field("picture") String picture);
}
