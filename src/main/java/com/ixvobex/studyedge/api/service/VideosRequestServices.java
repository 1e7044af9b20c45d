/*
 * Wraps the app's video, document, announcement, tutor, resume-position and token HTTP endpoints.
 * Each public method builds a fresh VideosService through RetrofitManager.createService with the
 * caller's Context, enqueues the call asynchronously and hands the result to a caller-supplied
 * listener interface. Error handling is shared across the methods: a failed HTTP status may show a
 * toast chosen by status code, a transport IOException shows a network-failure toast, and any
 * other throwable goes to Crashlytics without a toast. Methods differ in whether the listener
 * hears about failures at all. Callers reach the class through getInstance, and no per-request
 * state lives in the instance.
 */
package com.ixvobex.studyedge.api.service;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.record.Record;
import com.ixvobex.studyedge.model.studyedge.model.video.Document;
import com.ixvobex.studyedge.model.studyedge.model.video.GetResourcePermissionResponse;
import com.ixvobex.studyedge.model.studyedge.model.video.GetVideoResponse;
import com.ixvobex.studyedge.model.studyedge.model.video.VideoResponse;
import com.ixvobex.studyedge.model.token.Token;
import com.ixvobex.studyedge.model.tutor.Tutors;
import com.ixvobex.studyedge.model.tutor.VideoBioUrl;
import com.ixvobex.studyedge.model.video.Data;
import com.ixvobex.studyedge.model.videos.Videos;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosRequestServices {
    private Gson gson;
    private static final String TAG = VideosRequestServices.class.getSimpleName();
    /**
     * Holds the single instance that getInstance creates on first use and returns on every later
     * call.
     */
    private static VideosRequestServices instance;
    private Basic<VideoResponse> mSeVideos;
    private Context theContext;

    /**
     * Both callbacks carry the Context that was passed to getVideos. The failure callback fires
     * for a non-success HTTP response and for a transport failure alike, so the implementer cannot
     * tell them apart.
     */
    public interface GetVideos {
        void onGetVideosFailure(Context context);

        void onGetVideosSuccess(Basic<Videos> videos, Context context);
    }

    /**
     * Fetches the videos of one folder. The listener always gets exactly one callback: success
     * with the parsed body, or failure.
     */
    public void getVideos(int folderId, final Context context, final GetVideos listener) {
        Call<Basic<Videos>> call = RetrofitManager.createService(VideosService.class, context).getVideos(folderId);
        call.enqueue(new Callback<Basic<Videos>>() {
            @Override
            public void onResponse(Call<Basic<Videos>> call, Response<Basic<Videos>> response) {

                // Success needs a 2xx status and a non-null body. A 204 with no content passes
                // isSuccessful() but has a null body, so it takes the failure branch. Its code 204
                // then falls to the default case and shows the unknown-error toast.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onGetVideosSuccess(response.body(), context);
                } else {
                    // The listener is told first, so its failure handling runs even if the toast
                    // cannot be shown.
                    listener.onGetVideosFailure(context);
                    // Only 404 and 500 get their own messages; every other code, for example 401
                    // or 503, gets the generic unknown-error text.
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(context, context.getString(R.string.text_not_found), Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(context, context.getString(R.string.text_server_broken), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, context.getString(R.string.text_unknown_error), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Basic<Videos>> call, Throwable t) {
                t.printStackTrace();
                // Among the methods here, only getVideos cancels the call in its failure path.
                call.cancel();
                listener.onGetVideosFailure(context);
                // An IOException covers connection problems such as no network or a timeout, and
                // the user sees a toast. Any other throwable, such as a body conversion error, is
                // only logged to Crashlytics.
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    //Get StudyEdge Videos
    public interface GetSEVideos {
        /**
         * Has only a success callback. getSEVideos gives the listener no callback when the status
         * is not 2xx, the body is null or the transport fails.
         */
        void onGetFileTreeSuccess(Context context, Basic<VideoResponse> videos);
    }

    /**
     * The parameter order differs from getVideos: context and listener come first, then folderId
     * and courseId. Those two are passed to the service in that same order.
     */
    public void getSEVideos(final Context context, final GetSEVideos listener, int folderId, int courseId){
        Call<Basic<VideoResponse>> call = RetrofitManager.createService(VideosService.class, context).getSEVideos(folderId, courseId);
        call.enqueue(new Callback<Basic<VideoResponse>>() {
            @Override
            public void onResponse(Call<Basic<VideoResponse>> call, Response<Basic<VideoResponse>> response) {
                // A non-2xx status or an empty body is ignored silently here: no toast and no
                // callback.
                if(response.isSuccessful() && response.body() != null) {
                    listener.onGetFileTreeSuccess(context, response.body());
                }
            }

            @Override
            public void onFailure(Call<Basic<VideoResponse>> call, Throwable t) {
                t.printStackTrace();
                // Transport failures follow the shared pattern, but the listener is not notified,
                // so a caller waiting on this result gets no signal.
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    //Get StudyEdge resources
    public interface GetSEResource {
        /**
         * One implementer of GetSEResource receives results from up to four fetch methods, and
         * each method calls back only its own success callback. These callbacks use the Basic type
         * from the studyedge video model package, not the Basic imported at the top. There are no
         * failure callbacks, so failures reach the user only as toasts or Crashlytics logs.
         */
        void onGetSEResourcePermissionSuccess(Context context, com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetResourcePermissionResponse> permission);
        void onGetSESingleVideoSuccess(Context context, com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetVideoResponse> video);
        void onGetSEDocumentSuccess(Context context, com.ixvobex.studyedge.model.studyedge.model.video.Basic<Document> document);
        void onGetSEAnnouncementSuccess(Context context, com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetResourcePermissionResponse> announcement);
    }

    /**
     * The success callback carries no payload; the error callback carries the Throwable that
     * caused the failure.
     */
    public interface SendVideoBatchActions {
        void onSendBatchActionsSuccess();

        void onSendBatchActionsError(Throwable error);
    }

    /**
     * Fetches permission data for one resource by the given id and passes the body to
     * onGetSEResourcePermissionSuccess. A non-2xx status or a null body produces no callback and
     * no toast.
     */
    public void getSEResourcePermissions(final Context context, final GetSEResource listener, int videoId) {
        Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetResourcePermissionResponse>> call = RetrofitManager
                .createService(VideosService.class, context)
                .getSEResourcePermission(videoId);
        call.enqueue(new Callback<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetResourcePermissionResponse>>() {
            @Override
            public void onResponse(Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetResourcePermissionResponse>> call, Response<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetResourcePermissionResponse>> response) {
                if(response.isSuccessful() && response.body()!= null){
                    listener.onGetSEResourcePermissionSuccess(context, response.body());
                }
            }

            @Override
            public void onFailure(Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetResourcePermissionResponse>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Fetches a single video by id and passes it to onGetSESingleVideoSuccess. A non-success HTTP
     * response is dropped without a callback or a toast.
     */
    public void getSEVideo(final Context context, final GetSEResource listener, int videoId){
        Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetVideoResponse>> call = RetrofitManager
                .createService(VideosService.class, context)
                .getSEVideo(videoId);
        call.enqueue(new Callback<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetVideoResponse>>() {
            @Override
            public void onResponse(Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetVideoResponse>> call, Response<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetVideoResponse>> response) {
                if(response.isSuccessful() && response.body() != null){
                    listener.onGetSESingleVideoSuccess(context, response.body());
                }
            }

            @Override
            public void onFailure(Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<GetVideoResponse>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Fetches one document by id and delivers it to onGetSEDocumentSuccess. As with the other
     * GetSEResource methods, the listener is only ever called on success.
     */
    public void getSEDocument(final Context context, final GetSEResource listener, int documentId){
        Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<Document>> call = RetrofitManager
                .createService(VideosService.class, context)
                .getSEDocument(documentId);
        call.enqueue(new Callback<com.ixvobex.studyedge.model.studyedge.model.video.Basic<Document>>() {
            @Override
            public void onResponse(Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<Document>> call, Response<com.ixvobex.studyedge.model.studyedge.model.video.Basic<Document>> response) {
                if(response.isSuccessful() && response.body() != null){
                    listener.onGetSEDocumentSuccess(context, response.body());
                }
            }

            @Override
            public void onFailure(Call<com.ixvobex.studyedge.model.studyedge.model.video.Basic<Document>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Requests one announcement by id. The endpoint is typed Call<Void>, so any response body is
     * discarded and only the status matters.
     */
    public void getSEAnnouncement(final Context context, final GetSEResource listener, int announcementId){
        Call<Void> call = RetrofitManager
                .createService(VideosService.class, context)
                .getSEAnnouncement(announcementId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                 // Logs the success flag under the LOAD_ANNOUNCEMENT tag for every response,
                 // whatever its code.
                 Log.i("LOAD_ANNOUNCEMENT", String.valueOf(response.isSuccessful()));
                if(response.isSuccessful()){
                    // The announcement argument is always null here, because the call has no body
                    // to pass on. Implementers of onGetSEAnnouncementSuccess must treat it as a
                    // signal only and must not read it.
                    listener.onGetSEAnnouncementSuccess(context, null);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    public interface GetVideo {
        void onGetVideoFailure(Context context);

        /**
         * Unlike the failure callback, the success callback receives no Context, so an implementer
         * that needs one must keep it itself.
         */
        void onGetVideoSuccess(Basic<Data> video);
    }

    /**
     * Fetches one video by video id, category id and course id. Its success and failure handling
     * mirrors getVideos, except that onFailure does not cancel the call.
     */
    public void getVideo(int videoId, int catId, int courseId, final Context context, final GetVideo listener) {

        Call<Basic<Data>> call = RetrofitManager
                .createService(VideosService.class, context)
                .getVideo(videoId, catId, courseId);
        call.enqueue(new Callback<Basic<Data>>() {
            @Override
            public void onResponse(Call<Basic<Data>> call, Response<Basic<Data>> response) {
                if (response.isSuccessful() && response.body() != null) {

                    listener.onGetVideoSuccess(response.body());
                } else {
                    // The failure callback runs before the toast switch, so every non-success
                    // response, including a 2xx with a null body, reaches the listener.
                    listener.onGetVideoFailure(context);
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(context, context.getString(R.string.text_not_found), Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(context, context.getString(R.string.text_server_broken), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, context.getString(R.string.text_unknown_error), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Basic<Data>> call, Throwable t) {
                t.printStackTrace();
                // The listener is notified before the toast or the Crashlytics log, the same order
                // as the HTTP failure branch.
                listener.onGetVideoFailure(context);

                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Has only a success callback. When getVideoTutor fails, the user sees a toast but the caller
     * gets no callback.
     */
    public interface GetVideoTutor {

        void onGetVideoTutorSuccess(Context context, Basic<VideoBioUrl> videoBioUrl);
    }

    /**
     * Fetches the tutor bio data linked to the given video id.
     */
    public void getVideoTutor(int videoId, final Context context, final GetVideoTutor listener) {

        Call<Basic<VideoBioUrl>> call = RetrofitManager
                .createService(VideosService.class, context)
                .getVideoTutor(videoId);
        call.enqueue(new Callback<Basic<VideoBioUrl>>() {
            @Override
            public void onResponse(Call<Basic<VideoBioUrl>> call, Response<Basic<VideoBioUrl>> response) {

                if (response.isSuccessful() && response.body() != null) {

                    listener.onGetVideoTutorSuccess(context, response.body());
                } else {
                    // No listener call here, only the toast. A 404, for instance, shows the
                    // not-found text and nothing else happens.
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(context, context.getString(R.string.text_not_found), Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(context, context.getString(R.string.text_server_broken), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, context.getString(R.string.text_unknown_error), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Basic<VideoBioUrl>> call, Throwable t) {
                // Transport failures also skip the listener and only toast or log.
                t.printStackTrace();

                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Separates two kinds of failure. onPostDefaultTutorFailure means the server answered with a
     * non-success status or an empty body. onPostDefaultTutorFailureAndRetry means the request did
     * not complete, for example a network error, so the caller can choose to retry.
     */
    public interface PostDefaultTutor {
        void onPostDefaultTutorSuccess(Context context, Basic<Tutors> tutors);

        void onPostDefaultTutorFailure(Context context);

        void onPostDefaultTutorFailureAndRetry(Context context);
    }

    /**
     * Sends the folder and tutor ids to the postDefaultTutor endpoint. On success the listener
     * receives the returned tutors.
     */
    public void postDefaultTutor(int folderId, int tutorId, final Context context, final PostDefaultTutor listener) {

        Call<Basic<Tutors>> call = RetrofitManager
                .createService(VideosService.class, context)
                .postDefaultTutor(folderId, tutorId);
        call.enqueue(new Callback<Basic<Tutors>>() {
            @Override
            public void onResponse(Call<Basic<Tutors>> call, Response<Basic<Tutors>> response) {

                if (response.isSuccessful() && response.body() != null) {
                    listener.onPostDefaultTutorSuccess(context, response.body());
                } else {
                    // Reached when the server replied, so the plain failure callback is used
                    // rather than the retry variant.
                    listener.onPostDefaultTutorFailure(context);

                    switch (response.code()) {
                        case 404:
                            Toast.makeText(context, context.getString(R.string.text_not_found), Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(context, context.getString(R.string.text_server_broken), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, context.getString(R.string.text_unknown_error), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Basic<Tutors>> call, Throwable t) {
                t.printStackTrace();

                // A transport or conversion failure goes to the retry callback, whatever the
                // throwable's type. The type only decides between a toast and a Crashlytics log.
                listener.onPostDefaultTutorFailureAndRetry(context);

                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Takes long ids and calls the setDefaultTutor endpoint, but shares the PostDefaultTutor
     * listener and the same three-way outcome handling as postDefaultTutor. An implementer of that
     * listener cannot tell which of the two methods produced a callback.
     */
    public void setFolderTutor(long folderId, long tutorId, final Context context, final PostDefaultTutor listener) {

        Call<Basic<Tutors>> call = RetrofitManager
                .createService(VideosService.class, context)
                .setDefaultTutor(folderId, tutorId);

        call.enqueue(new Callback<Basic<Tutors>>() {
            @Override
            public void onResponse(Call<Basic<Tutors>> call, Response<Basic<Tutors>> response) {

                if (response.isSuccessful() && response.body() != null) {
                    listener.onPostDefaultTutorSuccess(context, response.body());
                } else {
                    listener.onPostDefaultTutorFailure(context);

                    switch (response.code()) {
                        case 404:
                            Toast.makeText(context, context.getString(R.string.text_not_found), Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(context, context.getString(R.string.text_server_broken), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, context.getString(R.string.text_unknown_error), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Basic<Tutors>> call, Throwable t) {
                t.printStackTrace();

                // The same as postDefaultTutor: any onFailure is reported as retryable.
                listener.onPostDefaultTutorFailureAndRetry(context);

                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Records an event for the given document id. There is no listener, and the parsed result is
     * not passed anywhere. The caller only ever sees a network-failure toast; other errors are
     * logged to Crashlytics.
     */
    public void recordDocument(int documentId, final Context context) {
        Call<Basic<Record>> call = RetrofitManager
                .createService(VideosService.class, context)
                .recordDocument(documentId);

        call.enqueue(new Callback<Basic<Record>>() {
            @Override
            public void onResponse(Call<Basic<Record>> call, Response<Basic<Record>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<Basic<Record>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Has only a success callback, with no payload.
     */
    public interface ResumeVideo {
        void onResumeVideoSuccess();
    }

    /**
     * Sends the playback position as timeStamp for a video within a curriculum. The response body
     * type is ResponseBody, so its content is never parsed.
     */
    public void setResumeVideo(int videoId, int timeStamp, int curriculumId, final Context context, final ResumeVideo listener) {

        Call<ResponseBody> call = RetrofitManager
                .createService(VideosService.class, context)
                .setResumeVideo(videoId, timeStamp, curriculumId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Any 2xx counts as success, even with an empty body. Non-2xx statuses produce no
                // callback and no toast.
                if (response.isSuccessful()) {
                    listener.onResumeVideoSuccess();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }


    /**
     * Clears the stored resume position for a video. There is no listener.
     */
    public void removeResumeVideo(int videoId, final Context context) {

        Call<ResponseBody> call = RetrofitManager
                .createService(VideosService.class, context)
                .removeResumeVideo(videoId);

        call.enqueue(new Callback<ResponseBody>() {
            // Every HTTP response, including 404 or 500, is ignored; only a transport or
            // conversion failure in onFailure produces visible feedback or a Crashlytics log.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    //Get tokens for StudyEdge
    public interface GetTokens {
        /**
         * Receives the Token parsed directly from the body, not wrapped in Basic as most other
         * responses here are.
         */
        void onGetAvailableTokensSuccess(Token token);
    }

    /**
     * Requests the token count available to the given user id.
     */
    public void availableTokens(final Context context, int userId, final GetTokens listener) {

        Call<Token> call = RetrofitManager
                .createService(VideosService.class, context)
                .getAvailableTokens(userId);

        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // The body goes to the listener without a null check, so
                // onGetAvailableTokensSuccess can receive null when a 2xx response has no content.
                if(response.isSuccessful()){
                    listener.onGetAvailableTokensSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                t.printStackTrace();

                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Creates the shared instance the first time it is called and returns that same object from
     * then on.
     */
    public static VideosRequestServices getInstance() {
        if (instance == null) {
            instance = new VideosRequestServices();
        }
        return instance;
    }
}
