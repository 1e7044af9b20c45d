/*
 * Fetches paged leaderboard data, monthly or all-time, through Retrofit and hands each result to a
 * listener the caller supplies. All four request methods follow one pattern: build a
 * LeaderBoardService call, store it in the field for its kind, enqueue it, then send a successful
 * response with a body to the success callback and anything else to the failure callback plus a
 * toast. The class is used as a process-wide singleton through getInstance, so every caller shares
 * the stored calls. cancelRequests stops the most recent call of each kind, and those calls then
 * end without any callback.
 */
package com.ixvobex.studyedge.api.service;

import android.content.Context;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.leaderBoard.LeaderBoardData;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardRequestServices {

    private static final String TAG = LeaderBoardRequestServices.class.getSimpleName();
    /**
     * Each of these four fields holds only the latest call of its kind. A new request of the same
     * kind overwrites the field, so an earlier call still in flight can no longer be cancelled
     * through cancelRequests.
     */
    private Call<Basic<LeaderBoardData>> callFirstMonthly;
    private Call<Basic<LeaderBoardData>> callNextMonthly;
    private Call<Basic<LeaderBoardData>> callFirstAllTime;
    private Call<Basic<LeaderBoardData>> callNextAllTime;

    /**
     * Loads the first all-time page. For each response or failure (but a cancel), exactly one of
     * onGetAllFirstSuccess or onGetFirstFailure is called.
     */
    public void getAllTimeFirstLeaderboard(int userID, String packageID, int pageNumber,
                                        final Context context, final GetAllFirstLeaderboard listener){
        // The first all-time page and the later all-time pages use the same getAllTime endpoint.
        // Only the stored field and the listener type differ, so pageNumber alone decides which
        // page the server returns.
        callFirstAllTime = RetrofitManager.createService(LeaderBoardService.class, context).getAllTime(userID, packageID, pageNumber);
        callFirstAllTime.enqueue(new Callback<Basic<LeaderBoardData>>() {
            @Override
            public void onResponse(Call<Basic<LeaderBoardData>> call, Response<Basic<LeaderBoardData>> response) {
                // A 2xx status with a null body counts as a failure here. For example, a 200 with
                // no body calls onGetFirstFailure, and because 200 matches no case below it then
                // shows the unknown-error toast.
                if (response.isSuccessful() && response.body() != null){
                    listener.onGetAllFirstSuccess(response.body());
                } else {
                    // The listener is told before the toast appears, and it receives the same
                    // context that the toast uses.
                    listener.onGetFirstFailure(context);
                    // Only 500 and 404 get their own messages. Every other status, such as 401 or
                    // 403, falls to the default unknown-error text.
                    switch (response.code()) {
                        case 500:
                            Toast.makeText(context,
                                    context.getString(R.string.text_server_broken),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(context,
                                    context.getString(R.string.text_not_found),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context,
                                    context.getString(R.string.text_unknown_error),
                                    Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Basic<LeaderBoardData>> call, Throwable t) {
                // A call stopped by cancelRequests did not fail: no callback, no toast.
                if (call.isCanceled()) {
                    return;
                }
                // Marks the already failed call as cancelled before reporting. The listener is
                // still notified exactly once below.
                call.cancel();
                t.printStackTrace();
                listener.onGetFirstFailure(context);
                // An IOException, such as a timeout or a lost connection, gets the network toast.
                // Any other throwable is sent to Crashlytics with no toast, although the listener
                // has already been told of the failure in both cases.
                if (t instanceof IOException) {
                    Toast.makeText(context,
                            context.getString(R.string.text_netword_failure),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Loads a later all-time page and reports through GetNextLeaderboard. The monthly next-page
     * request uses the same interface, so one listener serves both kinds of later page.
     */
    public void getAllTimeNextLeaderboard(int userID, String packageID, int pageNumber,
                                        final Context context, final GetNextLeaderboard listener){
        callNextAllTime = RetrofitManager.createService(LeaderBoardService.class, context).getAllTime(userID, packageID, pageNumber);
        callNextAllTime.enqueue(new Callback<Basic<LeaderBoardData>>() {
            @Override
            public void onResponse(Call<Basic<LeaderBoardData>> call, Response<Basic<LeaderBoardData>> response) {
                    // Uses the same rule as the first-page request: success needs both a 2xx
                    // status and a non-null body. On failure, onGetNextFailure runs before the
                    // status-specific toast.
                    if (response.isSuccessful() && response.body() != null){
                        listener.onGetNextSuccess(response.body());
                    } else {
                        listener.onGetNextFailure(context);
                        switch (response.code()) {
                            case 500:
                                Toast.makeText(context,
                                        context.getString(R.string.text_server_broken),
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 404:
                                Toast.makeText(context,
                                        context.getString(R.string.text_not_found),
                                        Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(context,
                                        context.getString(R.string.text_unknown_error),
                                        Toast.LENGTH_SHORT).show();
                        }
                    }
            }

            @Override
            public void onFailure(Call<Basic<LeaderBoardData>> call, Throwable t) {
                // A call cancelled through cancelRequests ends here, with no callback, toast or
                // Crashlytics log.
                if (call.isCanceled()) {
                    return;
                }
                call.cancel();
                t.printStackTrace();
                listener.onGetNextFailure(context);
                if (t instanceof IOException) {
                    Toast.makeText(context,
                            context.getString(R.string.text_netword_failure),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Loads the monthly first page through getMonthly and reports success through
     * onGetMonthlyFirstSuccess. Its failure method has the same name, onGetFirstFailure, as the
     * one in the all-time listener interface.
     */
    public void getMonthlyFirstLeaderboard(int userID, String packageID, int pageNumber,
                                        final Context context, final GetMonthlyFirstLeaderboard listener) {
        // Overwrites any earlier monthly first-page call, so only this call can still be
        // cancelled.
        callFirstMonthly = RetrofitManager.createService(LeaderBoardService.class, context).getMonthly(userID, packageID, pageNumber);
        callFirstMonthly.enqueue(new Callback<Basic<LeaderBoardData>>() {
            @Override
            public void onResponse(Call<Basic<LeaderBoardData>> call, Response<Basic<LeaderBoardData>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onGetMonthlyFirstSuccess(response.body());
                } else {
                    listener.onGetFirstFailure(context);
                    switch (response.code()) {
                        case 500:
                            Toast.makeText(context,
                                    context.getString(R.string.text_server_broken),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(context,
                                    context.getString(R.string.text_not_found),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context,
                                    context.getString(R.string.text_unknown_error),
                                    Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Basic<LeaderBoardData>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                call.cancel();
                t.printStackTrace();
                listener.onGetFirstFailure(context);
                if (t instanceof IOException) {
                    Toast.makeText(context,
                            context.getString(R.string.text_netword_failure),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }

    /**
     * Loads a later monthly page. It reuses GetNextLeaderboard, so the callback alone does not
     * tell the listener whether a monthly or an all-time page arrived.
     */
    public void getMonthlyNextLeaderboard(int userID, String packageID, int pageNumber,
                                          final Context context, final GetNextLeaderboard listener){
        callNextMonthly = RetrofitManager.createService(LeaderBoardService.class, context).getMonthly(userID, packageID, pageNumber);
        callNextMonthly.enqueue(new Callback<Basic<LeaderBoardData>>() {
            @Override
            public void onResponse(Call<Basic<LeaderBoardData>> call, Response<Basic<LeaderBoardData>> response) {
                if (response.isSuccessful() && response.body() != null){
                    listener.onGetNextSuccess(response.body());
                } else {
                    listener.onGetNextFailure(context);
                    switch (response.code()) {
                        case 500:
                            Toast.makeText(context,
                                    context.getString(R.string.text_server_broken),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(context,
                                    context.getString(R.string.text_not_found),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context,
                                    context.getString(R.string.text_unknown_error),
                                    Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Basic<LeaderBoardData>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                call.cancel();
                t.printStackTrace();
                listener.onGetNextFailure(context);
                if (t instanceof IOException) {
                    Toast.makeText(context,
                            context.getString(R.string.text_netword_failure),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Crashlytics.logException(t);
                }
            }
        });
    }


    /**
     * Cancels the latest call of each kind that has been started, and skips any field still null,
     * so calling this before any request does nothing. Retrofit reports a cancelled call to
     * onFailure, where the isCanceled check returns early, so listeners hear nothing. A call whose
     * response was already delivered is not affected.
     */
    public void cancelRequests(){
        if (callFirstMonthly != null) {
            callFirstMonthly.cancel();
        }
        if (callNextMonthly != null) {
            callNextMonthly.cancel();
        }
        if (callFirstAllTime != null) {
            callFirstAllTime.cancel();
        }
        if (callNextAllTime != null) {
            callNextAllTime.cancel();
        }
    }

    // Leaderboards Interfaces
    public interface GetMonthlyFirstLeaderboard {
        /**
         * Listener for the monthly first page. Its success method takes the Basic-wrapped body,
         * and its failure methods receive the context the request was made with.
         */
        void onGetMonthlyFirstSuccess(Basic<LeaderBoardData> basic);
        void onGetFirstFailure(Context context);
        void onGetFirstFailureAndRetry(Context context);
    }

    /**
     * Listener for the all-time first page. It shares its failure method names with the monthly
     * first-page interface.
     */
    public interface GetAllFirstLeaderboard {
        void onGetAllFirstSuccess(Basic<LeaderBoardData> basic);
        void onGetFirstFailure(Context context);
        void onGetFirstFailureAndRetry(Context context);
    }

    /**
     * Shared by both next-page requests. onGetNextFailure receives the context that was passed to
     * the request.
     */
    public interface GetNextLeaderboard {
        void onGetNextSuccess(Basic<LeaderBoardData> basic);
        void onGetNextFailure(Context context);
        void onGetNextFailureAndRetry(Context context);
    }

    /**
     * Lazily created shared instance. Because the call fields live on it, a request started by one
     * caller can be cancelled by cancelRequests from another.
     */
    private static LeaderBoardRequestServices instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LeaderBoardRequestServices getInstance() {
        if (instance == null){
            instance = new LeaderBoardRequestServices();
        }
        return instance;
    }
}
