/*
 * A Retrofit call that lists the schools of one state, with the state id placed in the path,
 * answered as a list in Basic.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.school.School;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SchoolService {

    @GET("api/states/{stateId}/schools")
    Call<Basic<List<School>>> getSchoolsByState(@Path("stateId") int stateID);
}
