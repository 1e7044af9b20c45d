/*
 * A Retrofit call that posts the notification options as a single int form field and answers with
 * NotificationData in Basic.
 */
package com.ixvobex.studyedge.api.service.studyedge;

import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.notification.NotificationData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationService {

    @FormUrlEncoded
    @POST("api/notifications/options")
    Call<Basic<NotificationData>> updateNotification(@Field("options") int options);
}
