/*
 * Posts a subject choice to MenuService through Retrofit and reports back through a PostSubject
 * listener, reached through a lazily created shared instance. Every HTTP response, whatever its
 * status, goes to the three-argument success callback together with the subjectID and subjectName
 * the caller passed in. Transport failures go to onPostSubjectFailure.
 */
package com.ixvobex.studyedge.api.service;

import android.content.Context;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.subject.Subject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuRequestServices {
    private static final String TAG = MenuRequestServices.class.getSimpleName();

    /**
     * Only subjectID is sent to the server. subjectName is handed back to the listener unchanged.
     */
    public void postSubject(final int subjectID, final String subjectName, boolean flag,
                            final Context context, final PostSubject listener){
        Call<Basic<Subject>> call = RetrofitManager.createService(MenuService.class,
             context).postSubject(subjectID);
        call.enqueue(new Callback<Basic<Subject>>() {
            @Override
            public void onResponse(Call<Basic<Subject>> call, Response<Basic<Subject>> response) {
                // There is no status check here. For a 404 or 500, Retrofit leaves body() null, so
                // the listener receives null along with the subjectID and name.
                listener.onPostSubjectSuccess(response.body(), subjectID,subjectName);
            }

            @Override
            public void onFailure(Call<Basic<Subject>> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // Only I/O failures show the network toast. Any other throwable is logged; the
                // listener is told of both.
                if (t instanceof IOException) {
                    Toast.makeText(context,
                            context.getString(R.string.text_netword_failure),
                            Toast.LENGTH_SHORT).show();
                    listener.onPostSubjectFailure();

                } else {
                    Crashlytics.logException(t);
                    listener.onPostSubjectFailure();
                }
            }
        });
    }

    public interface PostSubject{
        void onPostSubjectSuccess(Basic<Subject> basic,int subjectID);
        void onPostSubjectSuccess(Basic<Subject> basic, int subjectID,String subjectName);
        void onPostSubjectFailure();
    }

    private static MenuRequestServices instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static MenuRequestServices getInstance() {
        if (instance == null){
            instance = new MenuRequestServices();
        }
        return instance;
    }
}
