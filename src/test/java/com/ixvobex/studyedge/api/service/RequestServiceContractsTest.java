/*
 * Checks which callback each request service calls when the StandInServer answers with an error
 * status, when nothing listens on the base URL, and when the session token is refused, and which
 * toast each case shows. Every listener appends a short text to the shared calls list, and next()
 * waits for one more entry and returns it, so each check reads callbacks in the order the calls
 * were made. Toast checks go through assertToast, which compares the total shown since the test
 * began, so the expected count rises by one with each toasting call.
 */
package com.ixvobex.studyedge.api.service;

import android.content.Context;

import com.ixvobex.studyedge.R;
import com.ixvobex.studyedge.api.service.studyedge.NotificationRequestServices;
import com.ixvobex.studyedge.manager.PreferencesManager;
import com.ixvobex.studyedge.manager.RetrofitManager;
import com.ixvobex.studyedge.manager.SessionManager;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.videos.Videos;
import com.ixvobex.studyedge.view.activity.studyedge.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listener contracts of the request services: which answers reach which callback, and the
 * toasts shown on error statuses and transport failures.
 */
public class RequestServiceContractsTest extends StandInTest {

    /**
     * Filled by callbacks running on the main looper during await(); entries name the callback
     * and, where one is given, the JSON of its body, so a whole test's sequence can be compared as
     * one string.
     */
    private final List<String> calls = new ArrayList<>();

    private final VideosRequestServices.GetVideos videosListener = new VideosRequestServices.GetVideos() {
        public void onGetVideosFailure(Context c) { calls.add("videos failure"); }
        public void onGetVideosSuccess(Basic<Videos> v, Context c) { calls.add("videos " + json(v)); }
    };
    private final VideosRequestServices.PostDefaultTutor tutorListener = new VideosRequestServices.PostDefaultTutor() {
        public void onPostDefaultTutorSuccess(Context c, Basic t) { calls.add("tutor " + json(t)); }
        public void onPostDefaultTutorFailure(Context c) { calls.add("tutor failure"); }
        public void onPostDefaultTutorFailureAndRetry(Context c) { calls.add("tutor retry"); }
    };
    private final MenuRequestServices.PostSubject subjectListener = new MenuRequestServices.PostSubject() {
        // The two-argument overload writes its own text so that a call to it would stand out from
        // the three-argument one.
        public void onPostSubjectSuccess(Basic b, int id) { calls.add("subject/2"); }
        public void onPostSubjectSuccess(Basic b, int id, String name) { calls.add("subject " + id + " " + json(b)); }
        public void onPostSubjectFailure() { calls.add("subject failure"); }
    };
    private final WallRequestServices.PinOrDeletePostRequests deleteListener = new WallRequestServices.PinOrDeletePostRequests() {
        public void onDeletePostResponse(boolean isSuccess) { calls.add("deleted " + isSuccess); }
        public void onPinPostResponse(com.ixvobex.studyedge.model.wall.PinPostResponse r) { calls.add("pinned"); }
    };
    private final WallRequestServices.GetSinglePost postListener = new WallRequestServices.GetSinglePost() {
        public void onGetSinglePostSuccess(com.ixvobex.studyedge.model.wall.WallData w, int postId) { calls.add("post " + postId); }
        public void onGetSinglePostFailed(Context c) { calls.add("post failed"); }
    };
    private final NotificationRequestServices.UpdateNotifications notificationListener = new NotificationRequestServices.UpdateNotifications() {
        public void onUpdateSuccess(Basic b) { calls.add("options " + json(b)); }
        public void onUpdateFailed() { calls.add("options failed"); }
    };

    /** Waits for the next listener call and returns it. */
    private String next() {
        // The size before waiting marks where new entries begin; the entry returned is the first
        // one that arrives, so next() is called once per expected callback, in order.
        int seen = calls.size();
        await(() -> calls.size() > seen);
        return calls.get(seen);
    }

    @Test
    public void errorStatusesReachOnlyTheListenersThatTakeThem() {
        VideosRequestServices videos = VideosRequestServices.getInstance();
        WallRequestServices wall = WallRequestServices.getInstance();
        // 404 and 400 answers: the success-only listeners hear nothing and no toast is shown.
        silently(() -> LoginRequestServices.getInstance().getSchoolsByState(99, ctx, (b, c) -> calls.add("schools")));
        // A null listener is passed, so if this 404 reached any callback the call would throw on
        // the looper and the test would fail.
        silently(() -> videos.getSEVideo(ctx, null, 999));
        silently(() -> videos.setResumeVideo(999, 5, 1, ctx, () -> calls.add("resumed")));
        silently(() -> wall.getFirstWallPosts(0, 10, "", 0, ctx, null));
        silently(() -> wall.getSinglePostByCounter(ctx, postListener, 99, 1));
        assertEquals("[]", calls.toString());
        // The toast count covers the whole test, so zero here also shows that none of these calls
        // toasted.
        assertEquals(0, ShadowToast.shownToastCount());

        // These hand any status on: postSubject to its success callback with a null body.
        menuSubject(99);
        assertEquals("subject 99 null", next());
        wall.getSinglePost(ctx, postListener, 99);
        assertEquals("post failed", next());
        // deletePost reports any non-success status as false through its single callback.
        wall.deletePost(99, ctx, deleteListener);
        assertEquals("deleted false", next());
        // Options -1 draws an error status, which reaches onUpdateFailed without a toast.
        NotificationRequestServices.getInstance().updateNotificationOptions(ctx, -1, notificationListener);
        assertEquals("options failed", next());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void errorStatusesToastNotFoundServerBrokenOrUnknown() {
        VideosRequestServices videos = VideosRequestServices.getInstance();
        // Folder 999 draws a 404: the failure callback runs and a not-found toast is shown.
        videos.getVideos(999, ctx, videosListener);
        assertEquals("videos failure", next());
        assertToast(1, R.string.text_not_found);
        videos.getVideo(999, 1, 1, ctx, new VideosRequestServices.GetVideo() {
            public void onGetVideoFailure(Context c) { calls.add("video failure"); }
            public void onGetVideoSuccess(Basic<com.ixvobex.studyedge.model.video.Data> v) { calls.add("video"); }
        });
        assertEquals("video failure", next());
        assertToast(2, R.string.text_not_found);
        // Tom Reyes doesn't teach Biology: 400.
        videos.postDefaultTutor(2, 1, ctx, tutorListener);
        assertEquals("tutor failure", next());
        // A 400 is shown with the unknown-error text, the same text as the 403 below.
        assertToast(3, R.string.text_unknown_error);
        // Posting for another user: 403, shown but not handed on.
        WallRequestServices.getInstance().makePost(2, "Quiz", 1, null, null, 1, "Quiz", 4, ctx, (c, b) -> calls.add("posted"));
        assertToast(4, R.string.text_unknown_error);
        // A video whose tutor is missing from the data breaks the stand-in: 500.
        synchronized (server.db()) {
            server.db().remove("tutors");
        }
        // The 500 reaches no listener; only the server-broken toast marks its answer.
        videos.getVideoTutor(101, ctx, (c, b) -> calls.add("bio"));
        assertToast(5, R.string.text_server_broken);
        // Only the three failure callbacks appear, confirming that the 403 and the 500 reached no
        // listener.
        assertEquals("[videos failure, video failure, tutor failure]", calls.toString());
    }

    @Test
    public void transportFailuresToastAndReachTheFailureCallbacks() throws Exception {
        // Port 0 makes the system pick a free port, and closing the socket when the try ends
        // leaves nothing listening there, so every request then fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            PreferencesManager.getInstance().putString(RetrofitManager.KEY_BASE_URL, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        // getStates's listener is success-only, so the connect failure shows only as a
        // network-failure toast.
        LoginRequestServices.getInstance().getStates(ctx, (b, c) -> calls.add("states"));
        assertToast(1, R.string.text_netword_failure);
        VideosRequestServices.getInstance().getVideos(11, ctx, videosListener);
        assertEquals("videos failure", next());
        // On a transport failure postDefaultTutor calls its retry callback, not the plain failure
        // callback used for a 400.
        VideosRequestServices.getInstance().postDefaultTutor(11, 1, ctx, tutorListener);
        assertEquals("tutor retry", next());
        WallRequestServices.getInstance().deletePost(1, ctx, deleteListener);
        assertEquals("deleted false", next());
        menuSubject(1);
        assertEquals("subject failure", next());
        // A count of 5 covers the failing calls from getStates through postSubject.
        assertToast(5, R.string.text_netword_failure);
        // The notification request logs the failure instead of toasting.
        NotificationRequestServices.getInstance().updateNotificationOptions(ctx, 1, notificationListener);
        assertEquals("options failed", next());
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("[videos failure, tutor retry, deleted false, subject failure, options failed]", calls.toString());
    }

    @Test
    public void accessDeniedReachesTheListener() {
        // The body the server sends once a token is refused; the listeners below get it as a
        // parsed body, not as a failure.
        String denied = "{\"errors\":{\"access_denied\":\"Your session is not valid. Please sign in again.\"}}";
        // After logging out on the backend, the saved token is refused.
        LoginRequestServices.getInstance().logOutSE(ctx, UUID.randomUUID());
        await(() -> !db("tokens").contains("tok-ana"));
        // With the token refused, getVideos still reaches its success callback, carrying errors
        // instead of data.
        VideosRequestServices.getInstance().getVideos(11, ctx, videosListener);
        assertEquals("videos " + denied, next());
        // postSubject likewise passes subject 1 and the errors body to its three-argument success
        // callback.
        menuSubject(1);
        assertEquals("subject 1 " + denied, next());
        // deletePost only reports false.
        WallRequestServices.getInstance().deletePost(1, ctx, deleteListener);
        assertEquals("deleted false", next());

        // Logging out in the app forgets the session (no token is sent) and opens the login screen.
        SessionManager.getInstance().logOut(ctx);
        // The session is gone, so the following request is sent without a token.
        assertNull(SessionManager.getInstance().getUserSession());
        assertEquals(LoginActivity.class.getName(),
                shadowOf((android.app.Application) ctx).getNextStartedActivity().getComponent().getClassName());
        // Without a token the notification request gets the same access_denied body, through
        // onUpdateSuccess.
        NotificationRequestServices.getInstance().updateNotificationOptions(ctx, 2, notificationListener);
        assertEquals("options " + denied, next());
        // The token logged out above can't sign in again, and tokenSignIn's refusal carries its
        // own message.
        Object signIn = answer(l -> LoginRequestServices.getInstance().tokenSignIn(ctx, "tok-ana", (b, c) -> l.accept(b)));
        assertEquals("{\"errors\":{\"access_denied\":\"This sign-in link is no longer valid.\"}}", json(signIn));
    }

    /**
     * Passes a null name, so the listener's text shows only the id and the body's JSON.
     */
    private void menuSubject(int subjectId) {
        MenuRequestServices.getInstance().postSubject(subjectId, null, false, ctx, subjectListener);
    }
}
