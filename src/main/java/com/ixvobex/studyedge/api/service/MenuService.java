/*
 * A Retrofit call that posts the chosen subject id as a form field and answers with a Subject in
 * the Basic wrapper.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.subject.Subject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MenuService {

    @FormUrlEncoded
    @POST("api/subjects/select")
    Call<Basic<Subject>> postSubject(@Field("subjectId") int subjectID);
}
