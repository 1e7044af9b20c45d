/*
 * A Retrofit call that posts a list of tracking actions as the request body and returns the raw
 * response body.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.TrackingData;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackingService {

    @POST("api/tracking/actions")
    Call<ResponseBody> sendActions(@Body List<TrackingData> actions);
}
