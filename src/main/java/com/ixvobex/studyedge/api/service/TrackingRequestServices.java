/*
 * Builds a TrackingService from RetrofitManager, posts the whole action list as the request body
 * and reports the result to the activity. Any 2xx status calls onSendBatchActionsSuccess. An error
 * status is wrapped in an HttpException, a network failure is passed through as it is, and both go
 * to onSendBatchActionsError.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.TrackingData;
import com.ixvobex.studyedge.view.activity.BaseActivity;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Sends the player's cached tracking actions in one batch; the activity hears the outcome through
 * VideosRequestServices.SendVideoBatchActions.
 */
public class TrackingRequestServices {

    public static void sendActions(final BaseActivity activity, List<TrackingData> actions) {
        Call<ResponseBody> call = RetrofitManager
                .createService(TrackingService.class, activity)
                .sendActions(actions);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is never read on success; only the status decides.
                if (response.isSuccessful()) {
                    activity.onSendBatchActionsSuccess();
                } else {
                    // HttpException carries the status code and the response, so the error
                    // callback gets a Throwable on both failure paths.
                    activity.onSendBatchActionsError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.onSendBatchActionsError(t);
            }
        });
    }
}
