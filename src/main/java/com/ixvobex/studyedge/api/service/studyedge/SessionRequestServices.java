/*
 * Builds SessionService from RetrofitManager with the splash activity, enqueues the session
 * request and tells the GetSession listener the outcome, handing back the separate context it was
 * given. A successful status with a body goes to onGetSessionSuccess, which takes the result
 * before the context. An error status, an empty body or a network failure goes to
 * onGetSessionFailed.
 */
package com.ixvobex.studyedge.api.service.studyedge;

import android.content.Context;

import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.session.Session;
import com.ixvobex.studyedge.screen.splash.SplashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the signed-in user's session for the splash screen. The listener always hears back:
 * onGetSessionSuccess with any answer that has a body (errors included), onGetSessionFailed
 * otherwise.
 */
public class SessionRequestServices {

    /**
     * Created on the first getInstance call and reused after that; it keeps no other state.
     */
    private static SessionRequestServices instance;

    public static SessionRequestServices getInstance() {
        if (instance == null) {
            instance = new SessionRequestServices();
        }
        return instance;
    }

    public interface GetSession {
        void onGetSessionSuccess(Basic<Session> result, Context context);

        void onGetSessionFailed(Context context);
    }

    public void getSession(SplashActivity activity, final Context context, final GetSession listener) {
        RetrofitManager.createService(SessionService.class, activity).getSession().enqueue(new Callback<Basic<Session>>() {
            @Override
            public void onResponse(Call<Basic<Session>> call, Response<Basic<Session>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onGetSessionSuccess(response.body(), context);
                } else {
                    listener.onGetSessionFailed(context);
                }
            }

            @Override
            public void onFailure(Call<Basic<Session>> call, Throwable t) {
                // The failure is only logged; the listener is not told the cause.
                t.printStackTrace();
                listener.onGetSessionFailed(context);
            }
        });
    }
}
