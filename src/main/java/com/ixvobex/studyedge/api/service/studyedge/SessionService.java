/*
 * A Retrofit call for the session under the api/se path, decoded as a Session in the model Basic.
 */
package com.ixvobex.studyedge.api.service.studyedge;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.session.Session;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SessionService {

    @GET("api/se/session")
    Call<Basic<Session>> getSession();
}
