// Part of the backend's stand-in (see StandInServer): folders, videos and their tutors' versions,
// documents, announcements, resource permissions, chosen tutors, resume positions, the player's
// tracking actions and tokens. A paid video's source goes only to a user who may watch it: the
// video is free, the user subscribed, or the user spent a token on it after its popup offered one
// (the SE video route spends it). The permission route answers by the same rule.
package com.ixvobex.studyedge.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvobex.studyedge.stub.server.StandInServer.Reply;
import com.ixvobex.studyedge.stub.server.StandInServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import static com.ixvobex.studyedge.stub.server.StandInServer.OPEN;
import static com.ixvobex.studyedge.stub.server.StandInServer.TOKEN;
import static com.ixvobex.studyedge.stub.server.StandInServer.TOKEN_IN_BODY;
import static com.ixvobex.studyedge.stub.server.StandInServer.obj;

final class VideoRoutes {

    static final int FOLDER = 1, VIDEO = 4, DOCUMENT = 5;

    static void register(StandInServer s) {
        s.route("GET", "api/folders/{folderId}/videos", TOKEN_IN_BODY, r -> {
            JsonObject folder = s.find("folders", r.i("folderId"));
            return folder == null ? Reply.notFound("Folder") : notOpen(s, folder) != null ? notOpen(s, folder)
                    : Reply.data(obj("id", folder.get("id"), "name", folder.get("name"), "children", children(s, r, folder)));
        });
        s.route("GET", "api/se/folders/{folderId}", TOKEN_IN_BODY, r -> {
            JsonObject folder = s.find("folders", r.i("folderId"));
            return folder == null ? Reply.notFound("Folder") : notOpen(s, folder) != null ? notOpen(s, folder) : Reply.data(obj("folderId", folder.get("id"),
                    "courseId", r.i("courseId"), "name", folder.get("name"), "children", children(s, r, folder)));
        });
        s.route("GET", "api/se/resources/{videoId}/permission", TOKEN_IN_BODY, r -> {
            JsonObject video = s.find("videos", r.i("videoId"));
            return video == null ? Reply.notFound("Video") : Reply.data(permission(s, r.user, video));
        });
        s.route("GET", "api/se/videos/{videoId}", TOKEN_IN_BODY, r -> {
            JsonObject video = s.find("videos", r.i("videoId"));
            if (video == null) {
                return Reply.notFound("Video");
            }
            Reply refused = refusal(s, r.user, video, true);
            if (refused != null) {
                return refused;
            }
            JsonObject source = source(video, tutorOf(s, r.user, video));
            return Reply.data(extras(s, r, video, obj("id", video.get("id"), "folderId", video.get("folderId"), "name", video.get("name"),
                    "tutorId", source.get("tutorId"), "source", r.baseUrl + source.get("source").getAsString())));
        });
        s.route("GET", "api/se/documents/{documentId}", TOKEN_IN_BODY, r -> {
            JsonObject document = s.find("documents", r.i("documentId"));
            return document == null ? Reply.notFound("Document") : Reply.data(obj("id", document.get("id"),
                    "folderId", document.get("folderId"), "name", document.get("name"),
                    "url", r.baseUrl + document.get("file").getAsString()));
        });
        s.route("GET", "api/se/announcements/{announcementId}", TOKEN, r -> {
            JsonObject announcement = s.find("announcements", r.i("announcementId"));
            if (announcement == null) {
                return Reply.notFound("Announcement");
            }
            JsonArray readBy = s.list("announcementReads");
            readBy.add(obj("userId", r.user.get("id"), "announcementId", announcement.get("id")));
            return Reply.ok(null);
        });
        s.route("GET", "api/videos/{videoId}", TOKEN_IN_BODY, r -> {
            JsonObject video = s.find("videos", r.i("videoId"));
            if (video == null) {
                return Reply.notFound("Video");
            }
            Reply refused = refusal(s, r.user, video, false);
            if (refused != null) {
                return refused;
            }
            JsonArray versions = new JsonArray();
            for (JsonElement source : video.getAsJsonArray("sources")) {
                versions.add(obj("videoData", obj("videotutorId", source.getAsJsonObject().get("tutorId"),
                        "videoName", video.get("name"), "videoSource", r.baseUrl + source.getAsJsonObject().get("source").getAsString())));
            }
            return Reply.data(extras(s, r, video, obj("defaultVideotutorId", tutorOf(s, r.user, video), "videos", versions)));
        });
        s.route("GET", "api/videos/{videoId}/tutor", TOKEN_IN_BODY, r -> {
            JsonObject video = s.find("videos", r.i("videoId"));
            if (video == null) {
                return Reply.notFound("Video");
            }
            int tutorId = source(video, tutorOf(s, r.user, video)).get("tutorId").getAsInt();
            JsonObject tutor = s.find("tutors", tutorId);
            return Reply.data(obj("videoId", video.get("id"), "tutorId", tutorId, "name", tutor.get("name"),
                    "bioUrl", r.baseUrl + "tutors/" + tutorId + "/bio"));
        });
        s.route("GET", "tutors/{tutorId}/bio", OPEN, r -> {
            JsonObject tutor = s.find("tutors", r.i("tutorId"));
            return tutor == null ? Reply.notFound("Tutor") : new Reply(200, ("<html><body><h1>" + tutor.get("name").getAsString()
                    + "</h1><p>" + tutor.get("bio").getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
        });
        s.route("GET", "test-yourself/{videoId}", OPEN, r -> {
            JsonObject video = s.find("videos", r.i("videoId"));
            return video == null || !video.has("isSatTestYourself") ? Reply.notFound("Test") : new Reply(200, ("<html><body><h1>Test yourself: "
                    + video.get("name").getAsString() + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        s.route("POST", "api/tutors/default", TOKEN_IN_BODY, r -> chooseTutor(s, r, false));
        s.route("POST", "api/folders/{folderId}/tutor", TOKEN_IN_BODY, r -> chooseTutor(s, r, true));
        s.route("POST", "api/documents/{documentId}/record", TOKEN_IN_BODY, r -> {
            if (s.find("documents", r.i("documentId")) == null) {
                return Reply.notFound("Document");
            }
            s.list("records").add(obj("userId", r.user.get("id"), "documentId", r.i("documentId")));
            int views = 0;
            for (JsonElement record : s.list("records")) {
                views += sameUser(record, r) && record.getAsJsonObject().get("documentId").getAsInt() == r.i("documentId") ? 1 : 0;
            }
            return Reply.data(obj("documentId", r.i("documentId"), "views", views));
        });
        s.route("POST", "api/videos/{videoId}/resume", TOKEN, r -> {
            if (s.find("videos", r.i("videoId")) == null) {
                return Reply.notFound("Video");
            }
            removeResume(s, r);
            JsonObject resume = obj("userId", r.user.get("id"), "videoId", r.i("videoId"),
                    "timeStamp", r.i("timeStamp"), "curriculumId", r.i("curriculumId"));
            s.list("resumes").add(resume);
            return Reply.ok(resume);
        });
        s.route("DELETE", "api/videos/{videoId}/resume", TOKEN, r -> s.find("videos", r.i("videoId")) == null
                ? Reply.notFound("Video") : Reply.ok(obj("removed", removeResume(s, r))));
        s.route("POST", "api/tracking/actions", TOKEN, r -> {
            if (r.body == null || !r.body.isJsonArray()) {
                return Reply.status(400, "A list of tracking actions is expected");
            }
            for (JsonElement action : r.body.getAsJsonArray()) {
                JsonObject stored = action.getAsJsonObject().deepCopy();
                stored.add("userId", r.user.get("id"));
                s.list("trackingActions").add(stored);
            }
            return Reply.ok(obj("received", r.body.getAsJsonArray().size()));
        });
        s.route("GET", "api/users/{userId}/tokens", TOKEN, r -> {
            JsonObject user = s.find("users", r.i("userId"));
            return user == null ? Reply.notFound("User")
                    : Reply.ok(obj("userId", user.get("id"), "availableTokens", user.get("availableTokens")));
        });
    }

    /** The error for a folder that opens in a later month ("opensIn" after the current month), or null. */
    private static Reply notOpen(StandInServer s, JsonObject folder) {
        return folder.has("opensIn") && folder.get("opensIn").getAsString().compareTo(s.db().get("currentMonth").getAsString()) > 0
                ? Reply.error("folder_closed", folder.get("name").getAsString() + " opens in " + folder.get("opensIn").getAsString() + ".") : null;
    }

    /** Sub-folders, videos and documents of a folder as the folder screen lists them. */
    private static JsonArray children(StandInServer s, Req r, JsonObject folder) {
        JsonArray children = new JsonArray();
        int id = folder.get("id").getAsInt();
        for (JsonElement e : s.list("folders")) {
            if (e.getAsJsonObject().get("parentId").getAsInt() == id) {
                children.add(obj("id", e.getAsJsonObject().get("id"), "displayName", e.getAsJsonObject().get("name"),
                        "resourceTypeId", FOLDER));
            }
        }
        for (JsonElement e : s.list("videos")) {
            JsonObject video = e.getAsJsonObject();
            if (video.get("folderId").getAsInt() == id) {
                children.add(obj("id", video.get("id"), "displayName", video.get("name"), "resourceTypeId", VIDEO,
                        "desmosLink", video.get("desmosLink"), "isSatTestYourself", video.get("isSatTestYourself")));
            }
        }
        for (JsonElement e : s.list("documents")) {
            JsonObject document = e.getAsJsonObject();
            if (document.get("folderId").getAsInt() == id) {
                children.add(obj("id", document.get("id"), "displayName", document.get("name"), "resourceTypeId", DOCUMENT,
                        "pdfUrl", r.baseUrl + document.get("file").getAsString()));
            }
        }
        return children;
    }

    /** The tutor the user chose for the video's folder, else the user's default tutor if the
     *  video has that tutor's version, else null. */
    static Integer tutorOf(StandInServer s, JsonObject user, JsonObject video) {
        for (JsonElement e : s.list("folderTutors")) {
            JsonObject choice = e.getAsJsonObject();
            if (choice.get("userId").equals(user.get("id")) && choice.get("folderId").equals(video.get("folderId"))) {
                return choice.get("tutorId").getAsInt();
            }
        }
        int tutorId = user.has("defaultTutorId") ? user.get("defaultTutorId").getAsInt() : 0;
        return tutorId > 0 && source(video, tutorId).get("tutorId").getAsInt() == tutorId ? tutorId : null;
    }

    /** The video's version by the given tutor, else its first version. */
    static JsonObject source(JsonObject video, Integer tutorId) {
        JsonArray sources = video.getAsJsonArray("sources");
        for (JsonElement e : sources) {
            if (tutorId != null && e.getAsJsonObject().get("tutorId").getAsInt() == tutorId) {
                return e.getAsJsonObject();
            }
        }
        return sources.get(0).getAsJsonObject();
    }

    /** The entry of the user and the video in list {@code name} ("offers", "unlocks"), or null. */
    private static JsonObject entry(StandInServer s, String name, JsonObject user, JsonObject video) {
        for (JsonElement e : s.list(name)) {
            if (e.getAsJsonObject().get("userId").equals(user.get("id")) && e.getAsJsonObject().get("videoId").equals(video.get("id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the user may watch the video: it is free, the user subscribed, or unlocked it with a token. */
    private static boolean mayWatch(StandInServer s, JsonObject user, JsonObject video) {
        return video.get("free").getAsBoolean() || user.get("subscribed").getAsBoolean() || entry(s, "unlocks", user, video) != null;
    }

    /** Null when the user may have the video's source, else the refusal. With spend, a video whose
     *  popup offered a token is unlocked here with one of the user's tokens. */
    private static Reply refusal(StandInServer s, JsonObject user, JsonObject video, boolean spend) {
        JsonObject offer = entry(s, "offers", user, video);
        int tokens = user.get("availableTokens").getAsInt();
        if (!mayWatch(s, user, video) && spend && offer != null && tokens > 0) {
            s.list("offers").remove(offer);
            user.addProperty("availableTokens", tokens - 1);
            s.list("unlocks").add(obj("userId", user.get("id"), "videoId", video.get("id")));
        }
        return mayWatch(s, user, video) ? null
                : Reply.error("permission_denied", "\"" + video.get("name").getAsString() + "\" is not in your plan.");
    }

    /** Adds to a video's answer the user's resume point (timeStamp, as setResumeVideo stored it)
     *  and the video's subtitles, where there are any. */
    private static JsonObject extras(StandInServer s, Req r, JsonObject video, JsonObject answer) {
        JsonObject resume = entry(s, "resumes", r.user, video);
        if (resume != null) {
            answer.add("timeStamp", resume.get("timeStamp"));
        }
        if (video.has("subtitles")) {
            JsonArray subtitles = new JsonArray();
            for (JsonElement e : video.getAsJsonArray("subtitles")) {
                subtitles.add(obj("language", e.getAsJsonObject().get("language"), "file", r.baseUrl + e.getAsJsonObject().get("file").getAsString()));
            }
            answer.add("subtitles", subtitles);
        }
        return answer;
    }

    /** Permission when the user may watch the video; else, a user whose access ended is offered
     *  to renew it (buynow), one with tokens to spend one (continue), one without a payment message. */
    private static JsonObject permission(StandInServer s, JsonObject user, JsonObject video) {
        JsonObject answer = obj("videoId", video.get("id"));
        int tokens = user.get("availableTokens").getAsInt();
        boolean allowed = mayWatch(s, user, video);
        answer.addProperty("permission", allowed);
        if (allowed) {
            return answer;
        }
        String ended = SessionRoutes.accessEnded(s, user);
        if (ended != null) {
            JsonArray buttons = new JsonArray();
            buttons.add(obj("action", "buynow", "label", "Renew"));
            buttons.add(obj("action", "close", "label", "Not now"));
            answer.add("error", obj("popup", obj("title", "Access ended", "message", ended, "button", buttons)));
        } else if (tokens > 0) {
            if (entry(s, "offers", user, video) == null) {
                s.list("offers").add(obj("userId", user.get("id"), "videoId", video.get("id")));
            }
            JsonArray buttons = new JsonArray();
            buttons.add(obj("action", "confirm", "label", "Use 1 of my " + tokens + " tokens"));
            buttons.add(obj("action", "remember", "label", "Don't ask me again"));
            buttons.add(obj("action", "continue", "label", "Unlock"));
            buttons.add(obj("action", "close", "label", "Not now"));
            answer.add("error", obj("popup", obj("title", "Unlock \"" + video.get("name").getAsString() + "\"",
                    "message", "This video costs one token. You have " + tokens + ".", "button", buttons)));
        } else {
            answer.add("error", obj("payment", "Your plan does not include this video and you have no tokens left."));
        }
        return answer;
    }

    private static Reply chooseTutor(StandInServer s, Req r, boolean forFolder) {
        JsonObject folder = s.find("folders", r.i("folderId"));
        JsonObject tutor = s.find("tutors", r.i("tutorId"));
        if (folder == null || tutor == null) {
            return Reply.notFound(folder == null ? "Folder" : "Tutor");
        }
        if (!folder.getAsJsonArray("tutorIds").contains(tutor.get("id"))) {
            return Reply.status(400, "This tutor does not teach that folder");
        }
        if (forFolder) {
            for (Iterator<JsonElement> it = s.list("folderTutors").iterator(); it.hasNext(); ) {
                JsonObject choice = it.next().getAsJsonObject();
                if (choice.get("userId").equals(r.user.get("id")) && choice.get("folderId").equals(folder.get("id"))) {
                    it.remove();
                }
            }
            s.list("folderTutors").add(obj("userId", r.user.get("id"), "folderId", folder.get("id"), "tutorId", tutor.get("id")));
        } else {
            r.user.add("defaultTutorId", tutor.get("id"));
        }
        return Reply.data(obj("folderId", folder.get("id"), "tutorId", tutor.get("id"), "name", tutor.get("name")));
    }

    private static int removeResume(StandInServer s, Req r) {
        int removed = 0;
        for (Iterator<JsonElement> it = s.list("resumes").iterator(); it.hasNext(); ) {
            JsonElement resume = it.next();
            if (sameUser(resume, r) && resume.getAsJsonObject().get("videoId").getAsInt() == r.i("videoId")) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private static boolean sameUser(JsonElement e, Req r) {
        return e.getAsJsonObject().get("userId").getAsInt() == r.user.get("id").getAsInt();
    }
}
