/*
 * Builds a Retrofit service whose base URL comes from preferences and whose requests carry the
 * session token. Each call reads the URL and the session once, creates its own OkHttpClient with
 * an interceptor that adds the token, and sends callbacks to the main looper. A service built
 * before login therefore sends no token until it is built again.
 */
package com.ixvobex.studyedge.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvobex.studyedge.BuildConfig;
import com.ixvobex.studyedge.model.login.Data;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is BuildConfig.BASE_URL_SE unless the preference
 * KEY_BASE_URL names another one (the stand-in backend on 127.0.0.1 for tests and the start
 * command). Requests carry the signed-in session's token; answers arrive on the main thread.
 */
public class RetrofitManager {

    public static final String KEY_BASE_URL = "key_base_url";

    public static <T> T createService(Class<T> serviceClass, Context context) {
        // A missing preference reads as "" through PreferencesManager, and that empty value is
        // what selects the BuildConfig URL further down.
        String baseUrl = PreferencesManager.getInstance().getString(KEY_BASE_URL);
        Data session = SessionManager.getInstance().getUserSession();
        // The interceptor captures the session read here, so the token a service sends is fixed
        // when the service is built.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // With no session or no token, the request goes out unchanged, without an
            // Authorization header.
            if (session != null && session.getToken() != null) {
                request = request.newBuilder().header("Authorization", "Bearer " + session.getToken()).build();
            }
            return chain.proceed(request);
        }).build();
        // Passing mainThread::post as the callback executor makes enqueued calls deliver
        // onResponse and onFailure on the UI thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit's baseUrl requires the URL to end with "/", so a stored override without it
        // makes this build fail.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.isEmpty() ? BuildConfig.BASE_URL_SE : baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
