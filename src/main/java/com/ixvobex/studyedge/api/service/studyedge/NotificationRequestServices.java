/*
 * Sends the user's notification options to the server and reports the outcome through
 * UpdateNotifications. A lazily created shared instance builds a NotificationService proxy for
 * each call, so no state carries over between requests.
 */
package com.ixvobex.studyedge.api.service.studyedge;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.notification.NotificationData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRequestServices {

    private static NotificationRequestServices instance;

    private static final String TAG = NotificationRequestServices.class.getSimpleName();

    public static NotificationRequestServices getInstance() {
        if (instance == null) {
            instance = new NotificationRequestServices();
        }
        return instance;
    }

    public interface UpdateNotifications {
        void onUpdateSuccess(Basic<NotificationData> body);
        void onUpdateFailed();

    }

    /**
     * Either onUpdateSuccess or onUpdateFailed fires once per call. Failure covers both non-2xx
     * responses and transport errors. No toast is shown, every throwable is logged to Crashlytics,
     * and a 2xx body is passed on without a null check.
     */
    public void updateNotificationOptions(final Context context, final int options, final UpdateNotifications listener) {
        RetrofitManager.createService(NotificationService.class, context).updateNotification(options).enqueue(
                new Callback<Basic<NotificationData>>() {
                    @Override
                    public void onResponse(Call<Basic<NotificationData>> call, Response<Basic<NotificationData>> response) {
                        if (response.isSuccessful()) {
                            listener.onUpdateSuccess(response.body());
                        } else listener.onUpdateFailed();
                    }

                    @Override
                    public void onFailure(Call<Basic<NotificationData>> call, Throwable t) {
                        t.printStackTrace();
                        Crashlytics.logException(t);
                        listener.onUpdateFailed();
                    }
                }
        );
    }


}
