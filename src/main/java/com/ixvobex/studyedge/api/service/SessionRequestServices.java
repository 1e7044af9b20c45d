/*
 * Fetches the session through RetrofitManager's SessionService and reports the outcome to a
 * GetSession listener. A successful status with a non-null body goes to onGetSessionSuccess. An
 * error status, an empty body or a network failure all go to onGetSessionFailed. Either way the
 * context is passed back unchanged.
 */
package com.ixvobex.studyedge.api.service;

import android.content.Context;

import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.session.Basic;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The older session service: loads the signed-in user's session with its errors in the studyedge
 * form (a user error or an access-denied message). Like the newer one, the listener always hears
 * back.
 */
public class SessionRequestServices {

    /**
     * Created on the first getInstance call and reused after that; it holds no other state.
     */
    private static SessionRequestServices instance;

    public static SessionRequestServices getInstance() {
        if (instance == null) {
            instance = new SessionRequestServices();
        }
        return instance;
    }

    public interface GetSession {
        void onGetSessionSuccess(Context context, Basic session);

        void onGetSessionFailed(Context context);
    }

    public void getSession(final Context context, final GetSession listener) {
        RetrofitManager.createService(SessionService.class, context).getSession().enqueue(new Callback<Basic>() {
            @Override
            public void onResponse(Call<Basic> call, Response<Basic> response) {
                // A null body, such as from an empty 2xx answer, is routed to failure, so
                // onGetSessionSuccess never receives null.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onGetSessionSuccess(context, response.body());
                } else {
                    listener.onGetSessionFailed(context);
                }
            }

            @Override
            public void onFailure(Call<Basic> call, Throwable t) {
                // The failure is only logged; the listener is not told the cause.
                t.printStackTrace();
                listener.onGetSessionFailed(context);
            }
        });
    }
}
