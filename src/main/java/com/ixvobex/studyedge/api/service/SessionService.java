/*
 * A Retrofit call for the current session, decoded into the session package's Basic type.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.session.Basic;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SessionService {

    @GET("api/session")
    Call<Basic> getSession();
}
