/*
 * A Retrofit call that lists all states, answered as a list of State in Basic.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.login.State;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StateService {

    @GET("api/states")
    Call<Basic<List<State>>> getStates();
}
