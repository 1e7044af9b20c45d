/*
 * Drives each public call of the login, menu, videos, wall and notification request services
 * against the StandInServer that StandInTest starts fresh for every test, checking both the JSON
 * the listener receives and the server's data afterwards. Calls with a listener go through
 * answer(), which wraps the listener so it hands one value to a Consumer and then runs the main
 * looper until that value arrives. Calls without a listener are checked by await() polling db()
 * until the server's lists change. The ids asserted depend on the seeded data, the session saved
 * for user account 1 and the earlier calls in the same test, so reordering calls inside a test can
 * change them.
 */
package com.ixvobex.studyedge.api.service;

import com.ixvobex.studyedge.api.service.studyedge.NotificationRequestServices;
import com.ixvobex.studyedge.model.Basic;
import com.ixvobex.studyedge.model.login.State;
import com.ixvobex.studyedge.model.school.School;
import com.ixvobex.studyedge.model.session.Session;
import com.ixvobex.studyedge.model.tutor.Tutors;
import com.ixvobex.studyedge.model.video.Data;
import com.ixvobex.studyedge.model.videos.Videos;

import org.junit.Test;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One test per request service (login, menu, videos, wall, notifications): each public call with
 * its listener, answered by the backend stand-in on the main looper.
 */
public class RequestServiceCallsTest extends StandInTest {

    @Test
    public void signInAndSchoolLookups() throws Exception {
        LoginRequestServices login = LoginRequestServices.getInstance();
        // The service's listener gets the body and a Context; the lambda drops the Context and
        // passes only the body on, so answer() returns the parsed Basic.
        Basic<List<State>> states = answer(l -> login.getStates(ctx, (b, c) -> l.accept(b)));
        assertEquals("{\"data\":[{\"id\":1,\"name\":\"New York\"},{\"id\":2,\"name\":\"Florida\"},{\"id\":3,\"name\":\"Texas\"}]}", json(states));
        // Asking by state 2 must return only the school whose stateId is 2.
        Basic<List<School>> schools = answer(l -> login.getSchoolsByState(2, ctx, (b, c) -> l.accept(b)));
        assertEquals("{\"data\":[{\"id\":3,\"name\":\"Miami High School\",\"stateId\":2}]}", json(schools));

        // Each sign-in issues a new token, so the pattern accepts tok- followed by any 36 hex
        // digits and dashes, a UUID-shaped string, while the rest of the session must match
        // exactly.
        Basic<Session> ben = answer(l -> login.signIn("ben@example.com", "ben-secret", 1, ctx, (b, c) -> l.accept(b)));
        assertTrue(json(ben), json(ben).matches("\\{\"data\":\\{\"token\":\"tok-[-0-9a-f]{36}\",\"canUploadPicture\":false,"
                + "\"userInfo\":\\{\"useraccountId\":2,\"displayName\":\"Ben Okafor\",\"email\":\"ben@example.com\",\"profilePic\":\"\"}}}"));
        // NYSignIn and guestSignIn each create an account, and the ids 5 and 6 asserted here
        // follow from running these two calls in this order on fresh data.
        Basic<Session> ny = answer(l -> login.NYSignIn("nia@example.com", "pw", 1, "Nia", "Lee", 1, ctx, (b, c) -> l.accept(b)));
        assertTrue(json(ny), json(ny).contains("\"useraccountId\":5,\"displayName\":\"Nia Lee\",\"email\":\"nia@example.com\""));
        Basic<Session> guest = answer(l -> login.guestSignIn("gus@example.com", "pw", "g-1", "cj-1", 1, ctx, (b, c) -> l.accept(b)));
        assertTrue(json(guest), json(guest).contains("\"useraccountId\":6,\"displayName\":\"Guest\""));
        // The guest's extra arguments g-1 and cj-1 are checked in the stored user record through
        // db(), not in the reply.
        assertTrue(db("users", 6).contains("\"gclid\":\"g-1\",\"cj\":\"cj-1\""));
        // tokenSignIn with an existing token returns a session that keeps that same token, whereas
        // signIn above issues a new one.
        Basic<Session> chloe = answer(l -> login.tokenSignIn(ctx, "tok-chloe", (b, c) -> l.accept(b)));
        assertTrue(json(chloe), json(chloe).startsWith("{\"data\":{\"token\":\"tok-chloe\",\"canUploadPicture\":true,\"userInfo\":{\"useraccountId\":3,"));

        Basic<com.ixvobex.studyedge.model.login.Video> help = answer(l -> login.getHelpVideo(1, 1, ctx, (b, c) -> l.accept(b)));
        // URLs in replies are built on server.url(), which changes with the port picked at start,
        // so the expected text is concatenated rather than written out.
        assertEquals("{\"data\":{\"id\":1,\"name\":\"How to use the app\",\"url\":\"" + server.url() + "media/lesson.mp4\"}}", json(help));
        // This listener gets the raw ResponseBody rather than a parsed Basic, with the Context
        // first, so the lambda passes on its second argument; an OkHttp body can be read with
        // string() only once.
        ResponseBody facebook = answer(l -> login.loginWithFacebook(ctx, "fb-ana", (c, body) -> l.accept(body)));
        assertTrue(facebook.string().contains("\"userInfo\":{\"useraccountId\":1,\"displayName\":\"Ana Diaz\""));

        // logOutSE takes no listener, so the test waits until tok-ana has left the server's tokens
        // list.
        login.logOutSE(ctx, UUID.randomUUID());
        await(() -> !db("tokens").contains("tok-ana"));
    }

    @Test
    public void chooseSubject() {
        // PostSubject has two success overloads; only the three-argument one is expected here, and
        // it packs body, id and name into one array so answer() can return all three.
        Object[] got = answer(l -> MenuRequestServices.getInstance().postSubject(2, "Biology", false, ctx, new MenuRequestServices.PostSubject() {
            public void onPostSubjectSuccess(Basic basic, int subjectID) { }
            public void onPostSubjectSuccess(Basic basic, int subjectID, String subjectName) {
                l.accept(new Object[]{basic, subjectID, subjectName});
            }
            public void onPostSubjectFailure() { }
        }));
        // Gson writes the Object array as a JSON array: the body, then the int 2, then the name.
        assertEquals("[{\"data\":{\"id\":2,\"name\":\"Biology\"}},2,\"Biology\"]", json(got));
        // The chosen subject must also be stored on user 1, the signed-in account.
        assertTrue(db("users", 1).contains("\"subjectId\":2,"));
    }

    @Test
    public void videosAndResources() {
        VideosRequestServices videos = VideosRequestServices.getInstance();
        // Only the success body is passed on; a failure would leave answer() waiting until it
        // fails with timed out after ten seconds.
        Basic<Videos> folder = answer(l -> videos.getVideos(11, ctx, new VideosRequestServices.GetVideos() {
            public void onGetVideosFailure(android.content.Context c) { }
            public void onGetVideosSuccess(Basic<Videos> v, android.content.Context c) { l.accept(v); }
        }));
        // Gson leaves out null fields, so the videos lacking pdfUrl, and the second video lacking
        // isSatTestYourself, had those fields null.
        assertEquals("{\"data\":{\"id\":11,\"name\":\"Linear equations\",\"children\":[{\"id\":101,\"displayName\":\"Solving for x\",\"resourceTypeId\":4,"
                + "\"progress\":0,\"downloadStatus\":0,\"isSatTestYourself\":1},{\"id\":102,\"displayName\":\"Graphing lines\",\"resourceTypeId\":4,"
                + "\"progress\":0,\"downloadStatus\":0},{\"id\":501,\"displayName\":\"Linear equations worksheet\",\"resourceTypeId\":5,"
                + "\"progress\":0,\"downloadStatus\":0,\"pdfUrl\":\"" + server.url() + "media/worksheet.pdf\"}]}}", json(folder));
        // getSEVideos takes its listener before the folder and course ids; the prefix check fixes
        // only the folder's own fields and the start of its first child.
        Object tree = answer(l -> videos.getSEVideos(ctx, (c, v) -> l.accept(v), 1, 4));
        assertTrue(json(tree), json(tree).startsWith("{\"data\":{\"folderId\":1,\"courseId\":4,\"name\":\"Algebra\",\"children\":[{\"id\":11,\"displayName\":\"Linear equations\",\"resourceTypeId\":1,"));

        // The four SE resource calls run at once and share one listener; each callback fills its
        // own slot and the wait ends when all four are set, so the order in which answers arrive
        // doesn't matter.
        Object[] se = new Object[4];
        VideosRequestServices.GetSEResource resource = new VideosRequestServices.GetSEResource() {
            public void onGetSEResourcePermissionSuccess(android.content.Context c, com.ixvobex.studyedge.model.studyedge.model.video.Basic p) { se[0] = p; }
            public void onGetSESingleVideoSuccess(android.content.Context c, com.ixvobex.studyedge.model.studyedge.model.video.Basic v) { se[1] = v; }
            public void onGetSEDocumentSuccess(android.content.Context c, com.ixvobex.studyedge.model.studyedge.model.video.Basic d) { se[2] = d; }
            // This callback stores a string, so slot 3 becomes non-null even when the body it gets
            // is null, which the wait below relies on.
            public void onGetSEAnnouncementSuccess(android.content.Context c, com.ixvobex.studyedge.model.studyedge.model.video.Basic d) { se[3] = "called with " + d; }
        };
        videos.getSEResourcePermissions(ctx, resource, 102);
        videos.getSEVideo(ctx, resource, 101);
        videos.getSEDocument(ctx, resource, 501);
        videos.getSEAnnouncement(ctx, resource, 701);
        await(() -> se[0] != null && se[1] != null && se[2] != null && se[3] != null);
        // Video 102 is refused: instead of a source, the permission reply carries a popup with a
        // confirm button.
        assertTrue(json(se[0]), json(se[0]).startsWith("{\"data\":{\"videoId\":102,\"permission\":false,\"error\":{\"popup\":{\"title\":\"Unlock \\\"Graphing lines\\\"\","
                + "\"message\":\"This video costs one token. You have 2.\",\"button\":[{\"action\":\"confirm\","));
        assertEquals("{\"data\":{\"id\":101,\"folderId\":11,\"name\":\"Solving for x\",\"tutorId\":1,\"source\":\"" + server.url() + "media/lesson.mp4\"}}", json(se[1]));
        assertEquals("{\"data\":{\"id\":501,\"folderId\":11,\"name\":\"Linear equations worksheet\",\"url\":\"" + server.url() + "media/worksheet.pdf\"}}", json(se[2]));
        // onGetSEAnnouncementSuccess must be called with a null body, while the server still
        // records that user 1 read announcement 701.
        assertEquals("called with null", se[3]);
        assertEquals("[{\"userId\":1,\"announcementId\":701}]", db("announcementReads"));

        // setFolderTutor and postDefaultTutor share the PostDefaultTutor listener type, built by
        // tutorListener below.
        Basic<Tutors> folderTutor = answer(l -> videos.setFolderTutor(11L, 2L, ctx, tutorListener(l)));
        assertEquals("{\"data\":{\"folderId\":11,\"tutorId\":2,\"name\":\"Lina Park\"}}", json(folderTutor));
        Basic<Data> video = answer(l -> videos.getVideo(101, 11, 1, ctx, new VideosRequestServices.GetVideo() {
            public void onGetVideoFailure(android.content.Context c) { }
            public void onGetVideoSuccess(Basic<Data> v) { l.accept(v); }
        }));
        // The reply lists one entry per tutor of video 101, and defaultVideotutorId 2 matches the
        // tutor that setFolderTutor has just set on folder 11.
        assertEquals("{\"data\":{\"defaultVideotutorId\":2,\"videos\":[{\"videoData\":{\"videotutorId\":1,\"videoName\":\"Solving for x\",\"videoSource\":\""
                + server.url() + "media/lesson.mp4\"}},{\"videoData\":{\"videotutorId\":2,\"videoName\":\"Solving for x\",\"videoSource\":\""
                + server.url() + "media/lesson-park.mp4\"}}]}}", json(video));
        Object bio = answer(l -> videos.getVideoTutor(101, ctx, (c, b) -> l.accept(b)));
        assertEquals("{\"data\":{\"videoId\":101,\"tutorId\":2,\"name\":\"Lina Park\",\"bioUrl\":\"" + server.url() + "tutors/2/bio\"}}", json(bio));
        // Setting tutor 1 as default for folder 3 also writes defaultTutorId 1 on user 1, checked
        // two lines below.
        Basic<Tutors> defaultTutor = answer(l -> videos.postDefaultTutor(3, 1, ctx, tutorListener(l)));
        assertEquals("{\"data\":{\"folderId\":3,\"tutorId\":1,\"name\":\"Tom Reyes\"}}", json(defaultTutor));
        assertTrue(db("users", 1).contains("\"defaultTutorId\":1,"));

        // recordDocument has no listener, so the wait polls the records list until it holds
        // exactly this one entry.
        videos.recordDocument(501, ctx);
        await(() -> db("records").equals("[{\"userId\":1,\"documentId\":501}]"));
        // This listener takes no arguments, so the lambda hands over a fixed marker; the stored
        // entry then shows how the numbers map: 101 to videoId, 42 to timeStamp and 7 to
        // curriculumId.
        Object resumed = answer(l -> videos.setResumeVideo(101, 42, 7, ctx, () -> l.accept("resumed")));
        assertEquals("resumed", resumed);
        assertEquals("[{\"userId\":1,\"videoId\":101,\"timeStamp\":42,\"curriculumId\":7}]", db("resumes"));
        // Removing the resume point of video 101 must leave the resumes list empty.
        videos.removeResumeVideo(101, ctx);
        await(() -> db("resumes").equals("[]"));
        // availableTokens takes 4 after the Context, the userId echoed in the reply, and its
        // listener gets a single value, so l::accept fits it directly.
        Object tokens = answer(l -> videos.availableTokens(ctx, 4, l::accept));
        assertEquals("{\"userId\":4,\"availableTokens\":1}", json(tokens));
    }

    /**
     * Builds a PostDefaultTutor that passes on only the success body; both failure callbacks do
     * nothing, so a failure shows up as answer() timing out.
     */
    private static VideosRequestServices.PostDefaultTutor tutorListener(java.util.function.Consumer<Basic<Tutors>> l) {
        return new VideosRequestServices.PostDefaultTutor() {
            public void onPostDefaultTutorSuccess(android.content.Context c, Basic<Tutors> t) { l.accept(t); }
            public void onPostDefaultTutorFailure(android.content.Context c) { }
            public void onPostDefaultTutorFailureAndRetry(android.content.Context c) { }
        };
    }

    @Test
    public void wallPosts() {
        WallRequestServices wall = WallRequestServices.getInstance();
        // Both pages are requested at once into one listener, each filling its own slot, and the
        // test waits for both.
        Object[] pages = new Object[2];
        WallRequestServices.GetWallPosts pageListener = new WallRequestServices.GetWallPosts() {
            public void onGetFirstWallPostsSuccess(com.ixvobex.studyedge.model.wall.WallData w) { pages[0] = w; }
            public void onGetNextWallPostsSuccess(com.ixvobex.studyedge.model.wall.WallData w) { pages[1] = w; }
        };
        // With page size 2, page 1 holds posts 1 and 5 and page 2 holds only post 2, the third of
        // the 3 counted in total.
        wall.getFirstWallPosts(1, 2, "", 0, ctx, pageListener);
        wall.getNextWallPosts(2, 2, "", 0, ctx, pageListener);
        await(() -> pages[0] != null && pages[1] != null);
        assertEquals("[1, 5]", ids(pages[0]));
        assertEquals("[2]", ids(pages[1]));
        assertTrue(json(pages[1]), json(pages[1]).startsWith("{\"page\":2,\"pageSize\":2,\"total\":3,\"posts\":[{\"id\":2,\"userId\":2,\"authorName\":\"Ben Okafor\","));
        // Slot 0 is cleared so the next wait ends only on the new answer, not on the first page
        // still stored there.
        pages[0] = null;
        // Searching CHLOE narrows page 1 to post 5 alone.
        wall.getFirstWallPosts(1, 10, "CHLOE", 0, ctx, pageListener);
        await(() -> pages[0] != null);
        assertEquals("[5]", ids(pages[0]));

        // With 1 as the last argument the reply holds posts 2 and 3, one fewer than the full
        // thread that getSinglePost returns below.
        Object[] single = answer(l -> wall.getSinglePostByCounter(ctx, singleListener(l), 2, 1));
        assertEquals("[2, 3]", ids(single[0]));
        // The second slot is the post id the listener was given.
        assertEquals(2, single[1]);
        single = answer(l -> wall.getSinglePost(ctx, singleListener(l), 2));
        assertEquals("[2, 3, 4]", ids(single[0]));

        // pinOrDelete is generic, so the same helper yields a PinPostResponse here and a Boolean
        // for deletePost below.
        Object pinned = answer(l -> wall.pinPost(5, 1, ctx, pinOrDelete(l)));
        assertEquals("{\"postId\":5,\"pinned\":1}", json(pinned));
        // likePost and unLikePost take no listener, so the waits poll the posts list; the second
        // checks that the last post, 5, is still pinned and has no likes left.
        wall.likePost(5, 1, ctx);
        await(() -> db("posts").contains("\"likes\":[1]"));
        wall.unLikePost(5, 1, ctx);
        await(() -> db("posts").endsWith("\"pinned\":1,\"likes\":[]}]"));

        // A post with null Long arguments gets the next free id, 6; passing the Longs 2 and 4
        // instead yields post 7 in thread 2.
        Object post = answer(l -> wall.makePost(1, "Hello all", 1, null, null, 1, "Hi", ctx, (c, b) -> l.accept(b)));
        assertEquals("{\"data\":{\"postId\":6}}", json(post));
        Object reply = answer(l -> wall.makePost(1, "x = 2, yes", 1, 2L, 4L, 1, "", ctx, (c, b) -> l.accept(b)));
        assertEquals("{\"data\":{\"postId\":7,\"threadId\":2}}", json(reply));
        // The overload with an extra int stores it as quizId 9, next to title, category 3 and
        // course 1, as the stored record shows.
        Object quiz = answer(l -> wall.makePost(1, "Try this quiz", 3, null, null, 1, "Quiz 9", 9, ctx, (c, b) -> l.accept(b)));
        assertEquals("{\"data\":{\"postId\":8}}", json(quiz));
        assertTrue(db("posts").endsWith("{\"id\":8,\"userId\":1,\"title\":\"Quiz 9\",\"content\":\"Try this quiz\",\"categoryId\":3,\"courseId\":1,\"quizId\":9,\"pinned\":0,\"likes\":[]}]"));

        // deleteChildPost's listener takes the success flag directly.
        Boolean childDeleted = answer(l -> wall.deleteChildPost(7, ctx, l::accept));
        assertTrue(childDeleted);
        Boolean deleted = answer(l -> wall.deletePost(2, ctx, pinOrDelete(l)));
        assertTrue(deleted);
        // Deleting post 2 also removed posts 3 and 4 of its thread, and post 7 went with
        // deleteChildPost, leaving 1, 5, 6 and 8.
        assertEquals("[1, 5, 6, 8]", ids(db("posts")));
    }

    /**
     * On failure the listener hands over a one-element array holding failed, so the test fails at
     * the id check rather than by timing out.
     */
    private static WallRequestServices.GetSinglePost singleListener(java.util.function.Consumer<Object[]> l) {
        return new WallRequestServices.GetSinglePost() {
            public void onGetSinglePostSuccess(com.ixvobex.studyedge.model.wall.WallData w, int postId) { l.accept(new Object[]{w, postId}); }
            public void onGetSinglePostFailed(android.content.Context c) { l.accept(new Object[]{"failed"}); }
        };
    }

    /**
     * The unchecked casts let one helper serve both callbacks; the caller's T must match the
     * callback that fires, or the value fails with a ClassCastException where it is used.
     */
    private static <T> WallRequestServices.PinOrDeletePostRequests pinOrDelete(java.util.function.Consumer<T> l) {
        return new WallRequestServices.PinOrDeletePostRequests() {
            @SuppressWarnings("unchecked")
            public void onDeletePostResponse(boolean isSuccess) { l.accept((T) (Boolean) isSuccess); }
            @SuppressWarnings("unchecked")
            public void onPinPostResponse(com.ixvobex.studyedge.model.wall.PinPostResponse r) { l.accept((T) r); }
        };
    }

    @Test
    public void notificationOptions() {
        // Options 3 must be echoed in the body and stored on user 1; a failure hands over failed,
        // which breaks the JSON comparison rather than timing out.
        Object body = answer(l -> NotificationRequestServices.getInstance().updateNotificationOptions(ctx, 3,
                new NotificationRequestServices.UpdateNotifications() {
                    public void onUpdateSuccess(Basic b) { l.accept(b); }
                    public void onUpdateFailed() { l.accept("failed"); }
                }));
        assertEquals("{\"data\":{\"options\":3}}", json(body));
        assertTrue(db("users", 1).contains("\"notificationOptions\":3"));
    }
}
