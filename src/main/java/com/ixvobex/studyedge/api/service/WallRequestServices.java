/*
 * Wraps the wall endpoints of WallService in asynchronous Retrofit calls and reports each result
 * through a small listener interface. Each public method builds a service proxy from the given
 * Context with RetrofitManager, enqueues one call, and passes the response body to the matching
 * listener method. When the call itself fails, it prints the stack trace, then shows a
 * network-failure toast for an IOException or logs any other throwable to Crashlytics. The shared
 * instance keeps no per-call state, so the methods can be called in any order and independently of
 * one another.
 */
package com.ixvobex.studyedge.api.service;

import android.content.Context;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.wall.NewPostResponse;
import com.ixvobex.studyedge.model.wall.PinPostResponse;
import com.ixvobex.studyedge.model.wall.WallData;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallRequestServices {
    /**
     * Only getSinglePost calls onGetSinglePostFailed, and only for a non-2xx response. The postId
     * passed back is the one the caller sent, so the listener can match a reply to its request.
     */
    public interface GetSinglePost {
        void onGetSinglePostSuccess(WallData wallData, int postId);

        void onGetSinglePostFailed(Context context);
    }

    /**
     * Both callbacks receive the same kind of page; which one fires depends only on whether
     * getFirstWallPosts or getNextWallPosts was called. There is no failure callback, so errors on
     * this path reach only a toast or Crashlytics.
     */
    public interface GetWallPosts {
        void onGetFirstWallPostsSuccess(WallData wallData);

        void onGetNextWallPostsSuccess(WallData wallData);
    }

    /**
     * Shared by pinPost and deletePost. A delete always ends in onDeletePostResponse, while a pin
     * reports only 2xx responses.
     */
    public interface PinOrDeletePostRequests {
        void onDeletePostResponse(boolean isSuccess);

        void onPinPostResponse(PinPostResponse response);
    }

    /**
     * Used by deleteChildPost, which hits the same delete endpoint as deletePost but reports
     * through this separate callback.
     */
    public interface DeleteChildPostRequest {
        void onDeleteChildPostResponse(boolean isSuccess);
    }

    /**
     * Only success is reported. The Context handed back is the one given to makePost.
     */
    public interface MakePost {
        void onMakePostSuccess(Context context, Basic<NewPostResponse> newPostResponse);
    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WallRequestServices instance;

    private static final String TAG = WallRequestServices.class.getSimpleName();

    public static WallRequestServices getInstance() {
        if (instance == null) {
            instance = new WallRequestServices();
        }
        return instance;
    }

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private WallRequestServices() {
    }

    /**
     * The service receives counter before postId. A non-2xx response calls neither listener
     * method, and a 2xx body is passed on without a null check.
     */
    public void getSinglePostByCounter(final Context context, final GetSinglePost listener, final int postId, final int counter) {
        RetrofitManager.createService(WallService.class, context).getSinglePostByCounter(counter, postId)
                .enqueue(new Callback<WallData>() {
                    @Override
                    public void onResponse(Call<WallData> call, Response<WallData> response) {
                        if (response.isSuccessful()) {
                            listener.onGetSinglePostSuccess(response.body(), postId);
                        }
                    }

                    @Override
                    public void onFailure(Call<WallData> call, Throwable t) {
                        t.printStackTrace();
                        // Retrofit reports connection and timeout problems as IOException, which
                        // is why only those get the toast. Other throwables come from building the
                        // request or reading the response, so they go to Crashlytics instead.
                        if (t instanceof IOException) {
                            Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                        } else {
                            Crashlytics.logException(t);
                        }
                    }
                });
    }

    /**
     * Unlike getSinglePostByCounter, a non-2xx response here is turned into onGetSinglePostFailed.
     */
    public void getSinglePost(final Context context, final GetSinglePost listener, final int postId) {
        RetrofitManager.createService(WallService.class, context).getSinglePost(postId).enqueue(new Callback<WallData>() {
            @Override
            public void onResponse(Call<WallData> call, Response<WallData> response) {
                if (response.isSuccessful()) {
                    listener.onGetSinglePostSuccess(response.body(), postId);
                } else {
                    // A transport failure does not reach this callback; it gets only the toast or
                    // the Crashlytics log below.
                    listener.onGetSinglePostFailed(context);
                }
            }

            @Override
            public void onFailure(Call<WallData> call, Throwable t) {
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
     * Sends exactly the same request as getNextWallPosts, with all four query values forwarded
     * unchanged. The only difference is which listener method receives the result.
     */
    public void getFirstWallPosts(final int page, final int pageSize, final String authorSearch, final int pinned, final Context context, final GetWallPosts listener) {
        RetrofitManager.createService(WallService.class, context).getWallPosts(
                page,
                pageSize,
                authorSearch,
                pinned
        ).enqueue(new Callback<WallData>() {
            @Override
            public void onResponse(Call<WallData> call, Response<WallData> response) {
                // A 2xx reply can still carry no body, for example a 204, so the null check keeps
                // the listener from ever receiving null.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onGetFirstWallPostsSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<WallData> call, Throwable t) {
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
     * Identical to getFirstWallPosts except that the page goes to onGetNextWallPostsSuccess.
     */
    public void getNextWallPosts(final int page, final int pageSize, final String authorSearch, final int pinned, final Context context, final GetWallPosts listener) {
        RetrofitManager.createService(WallService.class, context).getWallPosts(
                page,
                pageSize,
                authorSearch,
                pinned
        ).enqueue(new Callback<WallData>() {
            @Override
            public void onResponse(Call<WallData> call, Response<WallData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onGetNextWallPostsSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<WallData> call, Throwable t) {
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
     * The pinned value is forwarded as given. A non-2xx response is dropped silently, and a 2xx
     * body reaches the listener without a null check.
     */
    public void pinPost(int postId, int pinned, final Context context, final PinOrDeletePostRequests listener) {
        RetrofitManager.createService(WallService.class, context).pinPost(postId, pinned).enqueue(new Callback<PinPostResponse>() {
            @Override
            public void onResponse(Call<PinPostResponse> call, Response<PinPostResponse> response) {
                if (response.isSuccessful()) {
                    listener.onPinPostResponse(response.body());

                }
            }

            @Override
            public void onFailure(Call<PinPostResponse> call, Throwable t) {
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
     * The listener hears back exactly once per call. On any response it gets isSuccessful(), so a
     * 404 gives false and a 200 or 204 gives true. On any transport failure it gets false.
     */
    public void deletePost(int postId, final Context context, final PinOrDeletePostRequests listener) {
        RetrofitManager.createService(WallService.class, context).deletePost(postId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onDeletePostResponse(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                    // Reported in both branches, so the caller learns the outcome even when the
                    // request never reached the server.
                    listener.onDeletePostResponse(false);
                } else {
                    listener.onDeletePostResponse(false);
                    Crashlytics.logException(t);
                }

            }
        });
    }

    /**
     * Calls the same deletePost endpoint as deletePost, with the same once-per-call reporting, but
     * through DeleteChildPostRequest.
     */
    public void deleteChildPost(int postId, final Context context, final DeleteChildPostRequest listener) {
        RetrofitManager.createService(WallService.class, context).deletePost(postId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onDeleteChildPostResponse(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                    listener.onDeleteChildPostResponse(false);
                } else {
                    listener.onDeleteChildPostResponse(false);
                    Crashlytics.logException(t);
                }

            }
        });
    }

    /**
     * No listener is involved. The response is ignored, so a non-2xx reply produces no feedback at
     * all; only a transport failure is surfaced.
     */
    public void likePost(int postId, int userId, final Context context) {
        RetrofitManager.createService(WallService.class, context).likePost(postId, userId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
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

    /**
     * Mirrors likePost on the unlike endpoint, again ignoring the response.
     */
    public void unLikePost(int postId, int userId, final Context context) {
        RetrofitManager.createService(WallService.class, context).unLikePost(postId, userId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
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

    /**
     * threadId and replyPostId are boxed Long values, so they can be null, and they are passed to
     * the service as given. A non-2xx response or an empty body is dropped without feedback.
     */
    public void makePost(final int userId,
                         final String content,
                         final int categoryId,
                         final Long threadId,
                         final Long replyPostId,
                         final int courseId,
                         final String title,
                         final Context context,
                         final MakePost listener) {
        RetrofitManager.createService(WallService.class, context).makePost(userId, content, categoryId, threadId, replyPostId, courseId, title).enqueue(new Callback<Basic<NewPostResponse>>() {
            @Override
            public void onResponse(Call<Basic<NewPostResponse>> call, Response<Basic<NewPostResponse>> response) {
                if (response.body() != null && response.isSuccessful()) {
                    listener.onMakePostSuccess(context, response.body());
                }
            }

            @Override
            public void onFailure(Call<Basic<NewPostResponse>> call, Throwable t) {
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
     * This overload adds quizId, which the service receives just before title. Unlike the other
     * overload, every unsuccessful response shows a toast.
     */
    public void makePost(final int userId,
                         final String content,
                         final int categoryId,
                         final Long threadId,
                         final Long replyPostId,
                         final int courseId,
                         final String title,
                         final int quizId,
                         final Context context,
                         final MakePost listener) {
        RetrofitManager.createService(WallService.class, context).makePost(userId, content, categoryId, threadId, replyPostId, courseId, quizId, title).enqueue(new Callback<Basic<NewPostResponse>>() {
            @Override
            public void onResponse(Call<Basic<NewPostResponse>> call, Response<Basic<NewPostResponse>> response) {

                if (response.isSuccessful() && response.body() != null) {
                    listener.onMakePostSuccess(context, response.body());
                } else switch (response.code()) {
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

            @Override
            public void onFailure(Call<Basic<NewPostResponse>> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof IOException) {
                    Toast.makeText(context, context.getString(R.string.text_netword_failure), Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }

            }
        });
    }
}
