/*
 * Each public method builds the login service through RetrofitManager, enqueues one call and
 * adapts the answer to a listener interface through the private Answer callback. Answer reduces
 * every outcome to either a body or null. The methods then branch only on null, so any body goes
 * to the success callback. Extra arguments such as the school and subject ids or a School are
 * captured when the call is made and handed back unchanged, so the screen gets them together with
 * the answer.
 */
package com.ixvobex.studyedge.api.service.studyedge;

import android.content.Context;

import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.BasicSE;
import com.ixvobex.studyedge.model.login.Data;
import com.ixvobex.studyedge.model.school.School;
import com.ixvobex.studyedge.model.splash.SplashData;
import com.ixvobex.studyedge.model.studyedge.model.us.SubjectUs;
import com.ixvobex.studyedge.view.activity.studyedge.LoginActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The studyedge login screen's requests: splash data of a level, guest login, Facebook login and
 * registration, and the US subjects and login. Each listener hears back once: its success
 * callback with any answer that has a body (errors included), its failure callback otherwise.
 */
public class LoginRequestServices {

    /**
     * Created on the first getInstance call and reused after that. The methods touch no fields, so
     * this one instance serves every caller.
     */
    private static LoginRequestServices instance;

    public static LoginRequestServices getInstance() {
        if (instance == null) {
            instance = new LoginRequestServices();
        }
        return instance;
    }

    public interface LoginWithFacebookEvents {
        void onLoginWithFacebookSuccess(Context context, BasicSE<Data> basicSE);

        void onLoginWithFacebookFailure(Context context);
    }

    public interface LoginEvents {
        void onLoginSuccess(Context context, BasicSE<Data> basicSE);

        void onLoginFailure(Context context);
    }

    public interface SplashEvents {
        void onSplashSuccess(Context context, BasicSE<SplashData> splashSE);

        void onSplashFailure(Context context);
    }

    /**
     * Also receives the subjectId and schoolId that loginGuest was called with, captured when the
     * call was made.
     */
    public interface LoginGuestEvents {
        void onLoginGuestSuccess(Context context, BasicSE<Data> basicSE, int subjectId, int schoolId);

        void onLoginGuestFailure(Context context);
    }

    /**
     * Also receives the School given to splashSubjects, returned untouched alongside the subjects
     * keyed by Integer.
     */
    public interface SplashSubjectsEvents {
        void onSplashSubjectsSuccess(Context context, BasicSE<HashMap<Integer, SubjectUs>> subjects, School school);

        void onSplashSubjectsFailure(Context context);
    }

    public interface LoginUsEvents {
        void onLoginUsSuccess(Context context, BasicSE<Data> basicSE);

        void onLoginUsFailure(Context context);
    }

    /**
     * activity only builds the service; context is the one handed back. The two may differ, and
     * only context reaches the listener.
     */
    public void getSplash(Context activity, final Context context, int isHighSchool, final SplashEvents listener) {
        service(activity).getSplash(isHighSchool).enqueue(new Answer<SplashData>() {
            @Override
            void onAnswer(BasicSE<SplashData> body) {
                if (body != null) {
                    listener.onSplashSuccess(context, body);
                } else {
                    listener.onSplashFailure(context);
                }
            }
        });
    }

    /**
     * institutionId is boxed so it can be null; a null Field is left out of the posted form.
     */
    public void loginGuest(LoginActivity activity, final Context context, final int schoolId, final int subjectId,
                           Integer institutionId, final LoginGuestEvents listener) {
        service(activity).loginGuest(schoolId, subjectId, institutionId).enqueue(new Answer<Data>() {
            @Override
            void onAnswer(BasicSE<Data> body) {
                if (body != null) {
                    listener.onLoginGuestSuccess(context, body, subjectId, schoolId);
                } else {
                    listener.onLoginGuestFailure(context);
                }
            }
        });
    }

    /**
     * Registers (or signs in) the Facebook user of fbToken with the chosen school and subject.
     */
    public void login(LoginActivity activity, final Context context, String fbToken, int schoolId, int subjectId,
                      final LoginEvents listener) {
        service(activity).login(fbToken, schoolId, subjectId).enqueue(new Answer<Data>() {
            @Override
            void onAnswer(BasicSE<Data> body) {
                if (body != null) {
                    listener.onLoginSuccess(context, body);
                } else {
                    listener.onLoginFailure(context);
                }
            }
        });
    }

    /**
     * The backend decides: a known Facebook user is signed in, a new one gets a registration with
     * the subjects to choose from.
     */
    public void loginWithFacebook(LoginActivity activity, final Context context, String token,
                                  final LoginWithFacebookEvents listener) {
        // Posts to api/login/facebook, a path outside api/se, but still decodes the answer as
        // BasicSE with Data.
        service(activity).loginWithFacebook(token).enqueue(new Answer<Data>() {
            @Override
            void onAnswer(BasicSE<Data> body) {
                if (body != null) {
                    listener.onLoginWithFacebookSuccess(context, body);
                } else {
                    listener.onLoginWithFacebookFailure(context);
                }
            }
        });
    }

    /**
     * Here one context both builds the service and is handed back, unlike the methods that take an
     * activity.
     */
    public void splashSubjects(final Context context, final SplashSubjectsEvents listener, int institutionId,
                               int isHighSchool, final School school) {
        service(context).splashSubjects(institutionId, isHighSchool).enqueue(new Answer<HashMap<Integer, SubjectUs>>() {
            @Override
            void onAnswer(BasicSE<HashMap<Integer, SubjectUs>> body) {
                if (body != null) {
                    listener.onSplashSubjectsSuccess(context, body, school);
                } else {
                    listener.onSplashSubjectsFailure(context);
                }
            }
        });
    }

    /**
     * This second login overload is chosen by its listener type and argument list. The boxed
     * institutionId and profesor may be null and are then left out of the form. The four strings
     * go out as form fields of the same names.
     */
    public void login(final Context context, final LoginUsEvents listener, int schoolId, Integer institutionId,
                      int subjectId, Long profesor, String idaVale, String vueltaVale, String instituto, String profr) {
        service(context).login(schoolId, institutionId, subjectId, profesor, idaVale, vueltaVale, instituto, profr)
                .enqueue(new Answer<Data>() {
                    @Override
                    void onAnswer(BasicSE<Data> body) {
                        if (body != null) {
                            listener.onLoginUsSuccess(context, body);
                        } else {
                            listener.onLoginUsFailure(context);
                        }
                    }
                });
    }

    /**
     * Builds a fresh service proxy for every call through RetrofitManager with the given context;
     * nothing is cached in this class.
     */
    private static LoginService service(Context context) {
        return RetrofitManager.createService(LoginService.class, context);
    }

    /**
     * Hands the body of a successful answer to onAnswer, and null for an error status, an empty
     * body or a failure.
     */
    private abstract static class Answer<T> implements Callback<BasicSE<T>> {

        /**
         * Called exactly once per enqueued call, with a body or null, on whatever thread Retrofit
         * delivers its callbacks.
         */
        abstract void onAnswer(BasicSE<T> body);

        @Override
        public void onResponse(Call<BasicSE<T>> call, Response<BasicSE<T>> response) {
            // Any 2xx status passes its body, which can still be null for an empty answer. Any
            // other status passes null, so an error body is never read.
            onAnswer(response.isSuccessful() ? response.body() : null);
        }

        @Override
        public void onFailure(Call<BasicSE<T>> call, Throwable t) {
            // The cause is only logged; callers see the same null as for an error status.
            t.printStackTrace();
            onAnswer(null);
        }
    }
}
