/*
 * Wraps the app's account-related requests as enqueued Retrofit calls: fetching states and their
 * schools, several sign-in variants, Facebook login, help videos and logout. Each method builds
 * its call from RetrofitManager.createService with the caller's context. Apart from logout, which
 * only logs the outcome, every response handler follows one rule: a 2xx response with a body goes
 * to the listener's single success method. In every onFailure, a network IOException shows a toast
 * and any other throwable goes to Crashlytics. The listener interfaces have no failure methods, so
 * an error status or a failed call never reaches them.
 */
package com.ixvobex.studyedge.api.service;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.BasicSE;
import com.ixvobex.studyedge.model.login.State;
import com.ixvobex.studyedge.model.login.Video;
import com.ixvobex.studyedge.model.school.School;
import com.ixvobex.studyedge.model.session.Session;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRequestServices {

    private static final String TAG = LoginRequestServices.class.getSimpleName();

    /**
     * @param callerContext context of calling activity
     */
    public void getStates(final Context callerContext, final GetStates listener) {
        // Only a response that is successful and has a body reaches the listener. An error status
        // such as 500, or a 2xx with no body, ends silently with no callback and no toast.
        Call<Basic<List<State>>> call = RetrofitManager.createService(StateService.class, callerContext).getStates();
        call.enqueue(new Callback<Basic<List<State>>>() {
            @Override
            public void onResponse(Call<Basic<List<State>>> call, Response<Basic<List<State>>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onGetStatesSuccess(response.body(), callerContext);
                }
            }

            @Override
            public void onFailure(Call<Basic<List<State>>> call, Throwable t) {
                // Failures never reach the listener. An IOException shows the network toast, and
                // any other throwable is logged to Crashlytics without one.
                t.printStackTrace();
                if (t instanceof IOException){
                    Toast.makeText(callerContext, callerContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * @param callerContext context of calling activity
     * @param stateID State ID for filtering
     */
    public void getSchoolsByState(int stateID,final Context callerContext, final GetSchoolsByState listener) {
        // Passes stateID straight to getSchoolsByState. The school list comes back wrapped in
        // Basic and is handed on together with the caller's context.
        Call<Basic<List<School>>> call = RetrofitManager.createService(SchoolService.class, callerContext).getSchoolsByState(stateID);
        call.enqueue(new Callback<Basic<List<School>>>() {
            @Override
            public void onResponse(Call<Basic<List<School>>> call, Response<Basic<List<School>>> response) {
                if (response.isSuccessful() && response.body() != null){
                    listener.onGetSchoolsSuccess(response.body(), callerContext);
                }
            }

            @Override
            public void onFailure(Call<Basic<List<School>>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException){
                    Toast.makeText(callerContext, callerContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Signs in with email, password and country. The result goes to SignIn.onSignInSuccess, the
     * same callback NYSignIn uses, so the listener receives both kinds of session in the same way.
     */
    public void signIn(String email, String password, int countryID, final Context callerContext, final SignIn listener) {
        Call<Basic<Session>> call = RetrofitManager.createService(LoginService.class, callerContext).login(email, password, countryID);
        call.enqueue(new Callback<Basic<Session>>() {
            @Override
            public void onResponse(Call<Basic<Session>> call, Response<Basic<Session>> response) {
                // An error status from the server produces no callback and no toast. The listener
                // hears only of a 2xx response that carries a body.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSignInSuccess(response.body(), callerContext);
                }
            }

            @Override
            public void onFailure(Call<Basic<Session>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(callerContext, callerContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Calls the six-argument login overload, which adds first name, last name and stateID to the
     * basic credentials. It reports through the same SignIn listener as signIn.
     */
    public void NYSignIn(String email, String password, int countryID,String first,String last,int stateID,
                         final Context callerContext, final SignIn listener) {
        Call<Basic<Session>> call = RetrofitManager.createService(LoginService.class, callerContext).login(email, password, countryID,first,last,stateID);
        call.enqueue(new Callback<Basic<Session>>() {
            @Override
            public void onResponse(Call<Basic<Session>> call, Response<Basic<Session>> response) {
                if (response.isSuccessful() && response.body() != null){
                    listener.onSignInSuccess(response.body(), callerContext);
                }
            }

            @Override
            public void onFailure(Call<Basic<Session>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException){
                    Toast.makeText(callerContext, callerContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Uses the five-argument login overload, passing gclid and cj as given, and reports through
     * GuestSignIn rather than SignIn.
     */
    public void guestSignIn(String email, String password, String gclid, String cj, int countryID, final Context callerContext, final GuestSignIn listener) {
        Call<Basic<Session>> call = RetrofitManager.createService(LoginService.class, callerContext).login(email, password, gclid, cj, countryID);
        call.enqueue(new Callback<Basic<Session>>() {
            @Override
            public void onResponse(Call<Basic<Session>> call, Response<Basic<Session>> response) {
                if (response.isSuccessful() && response.body() != null){
                    listener.onGuestSignInSuccess(response.body(), callerContext);
                }
            }

            @Override
            public void onFailure(Call<Basic<Session>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException){
                    Toast.makeText(callerContext, callerContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Signs in with a token alone through the one-argument login overload. In this signature the
     * context comes first, unlike signIn.
     */
    public void tokenSignIn(final Context callerContext, String token, final TokenSignIn listener) {
        Call<Basic<Session>> call = RetrofitManager.createService(LoginService.class, callerContext).login(token);
        call.enqueue(new Callback<Basic<Session>>() {
            @Override
            public void onResponse(Call<Basic<Session>> call, Response<Basic<Session>> response) {
                if (response.isSuccessful() && response.body() != null){
                    listener.onTokenSignInSuccess(response.body(), callerContext);
                }
            }

            @Override
            public void onFailure(Call<Basic<Session>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException){
                    Toast.makeText(callerContext, callerContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * @param intVideoID id of video
     * @param intCountryID id of country (or org )
     * @param callContext context of calling method
     * @param listener    go to calling method
     */
    public void getHelpVideo(int intVideoID, int intCountryID, final Context callContext, final GetHelpVideo listener){
        // Enqueues the call directly without storing it, so there is no handle to cancel it later.
        RetrofitManager.createService(LoginService.class, callContext).getHelpVideo(intVideoID, intCountryID)
                .enqueue(new Callback<Basic<Video>>() {
                    @Override
                    public void onResponse(Call<Basic<Video>> call, Response<Basic<Video>> response) {
                        if (response.isSuccessful() && response.body() != null){
                            listener.onGetHelpVideoSuccess(response.body(),callContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<Basic<Video>> call, Throwable t) {
                        t.printStackTrace();
                        if (t instanceof IOException){
                            Toast.makeText(callContext, callContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                        } else {
                            Crashlytics.logException(t);
                        }
                    }
                });
    }

    public interface SignIn{
        void onSignInSuccess(Basic<Session> basic, Context context);

    }

    public interface GuestSignIn{
        void onGuestSignInSuccess(Basic<Session> basic, Context context);
    }

    public interface TokenSignIn{
        void onTokenSignInSuccess(Basic<Session> basic, Context context);
    }

    // Call backs for fetch schools
    public interface GetStates {
        void onGetStatesSuccess(Basic<List<State>> basic,Context context);
    }
    public interface GetSchoolsByState {
        void onGetSchoolsSuccess(Basic<List<School>> basic,Context context);
    }

    public interface GetHelpVideo{
        void onGetHelpVideoSuccess(Basic<Video> basic, Context context);
    }

    /**
     * Facebook login passes the raw ResponseBody to the listener instead of a Basic wrapper, so
     * reading and closing the body are left to the listener.
     */
    public void loginWithFacebook(final Context callerContext, String token, final LoginWithFacebookEvents listener) {
        Call<ResponseBody> call = RetrofitManager.createService(LoginService.class, callerContext).loginWithFacebook(token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onLoginWithFacebookSuccess(callerContext, response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(callerContext, callerContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    public interface LoginWithFacebookEvents {
        void onLoginWithFacebookSuccess(Context context, ResponseBody basic);
    }

    /**
     * Sends the UUID as a string, so a null uuid throws before any request is made. There is no
     * listener for the outcome, so callers cannot wait for logout to finish.
     */
    public void logOutSE(final Context callContext, UUID uuid) {
        Call<Void> call = RetrofitManager.createService(LoginService.class, callContext).logOutSE(uuid.toString());
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Logs whether the status was 2xx, followed by the HTTP reason phrase. Any
                // response, a 200 or a 401 alike, ends here.
                Log.i("WAS LOG OUT SUCCESSFUL", String.valueOf(response.isSuccessful()));
                Log.i("RESPONSE",response.message());
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException){
                    Toast.makeText(callContext, callContext.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Callback that takes a BasicSE body rather than a Basic wrapper, with the context first.
     */
    public interface LoginEvents {
        void onLoginSuccess(Context context, BasicSE basicSE);
    }


    /**
     * Lazily created shared instance. The class keeps no other state, so each request method works
     * on its own through it.
     */
    private static LoginRequestServices instance;

    public static LoginRequestServices getInstance() {
        if (instance == null) {
            instance = new LoginRequestServices();
        }
        return instance;
    }


}
