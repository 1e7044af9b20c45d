// Part of the backend's stand-in (see StandInServer): states, schools, sign-in and logout,
// help videos, the chosen subject and the notification options.
package com.ixvobex.studyedge.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvobex.studyedge.stub.server.StandInServer.Reply;
import com.ixvobex.studyedge.stub.server.StandInServer.Req;

import java.util.Iterator;
import java.util.UUID;

import static com.ixvobex.studyedge.stub.server.StandInServer.OPEN;
import static com.ixvobex.studyedge.stub.server.StandInServer.TOKEN;
import static com.ixvobex.studyedge.stub.server.StandInServer.TOKEN_IN_BODY;
import static com.ixvobex.studyedge.stub.server.StandInServer.obj;

final class AccountRoutes {

    private static final String WRONG_LOGIN = "Wrong email or password.";

    static void register(StandInServer s) {
        s.route("GET", "api/states", OPEN, r -> Reply.data(s.list("states")));
        s.route("GET", "api/states/{stateId}/schools", OPEN, r -> {
            if (s.find("states", r.i("stateId")) == null) {
                return Reply.notFound("State");
            }
            JsonArray schools = new JsonArray();
            for (JsonElement school : s.list("schools")) {
                if (school.getAsJsonObject().get("stateId").getAsInt() == r.i("stateId")) {
                    schools.add(school);
                }
            }
            return Reply.data(schools);
        });
        s.route("POST", "api/login", OPEN, r -> {
            JsonObject user = userByEmail(s, r.s("email"));
            if (user == null || !user.get("password").getAsString().equals(r.s("password"))
                    || user.get("countryId").getAsInt() != r.i("countryId")) {
                return Reply.error("login", WRONG_LOGIN);
            }
            return Reply.data(session(s, user, issueToken(s, user)));
        });
        s.route("POST", "api/login/ny", OPEN, r -> {
            if (userByEmail(s, r.s("email")) == null && s.find("states", r.i("stateId")) == null) {
                return Reply.error("stateId", "Choose your state.");
            }
            return signInOrRegister(s, r, obj("firstName", r.s("firstName"), "lastName", r.s("lastName"),
                    "displayName", r.s("firstName") + " " + r.s("lastName"), "stateId", r.i("stateId")));
        });
        s.route("POST", "api/login/guest", OPEN, r -> signInOrRegister(s, r,
                obj("displayName", "Guest", "gclid", r.s("gclid"), "cj", r.s("cj"))));
        s.route("POST", "api/login/token", OPEN, r -> {
            for (JsonElement t : s.list("tokens")) {
                if (t.getAsJsonObject().get("token").getAsString().equals(r.s("token"))) {
                    JsonObject user = s.find("users", t.getAsJsonObject().get("userId").getAsLong());
                    return Reply.data(session(s, user, r.s("token")));
                }
            }
            return Reply.error("access_denied", "This sign-in link is no longer valid.");
        });
        s.route("GET", "api/help-videos/{videoId}", OPEN, r -> {
            JsonObject video = s.find("helpVideos", r.i("videoId"));
            if (video == null || video.get("countryId").getAsInt() != r.i("countryId")) {
                return Reply.notFound("Help video");
            }
            return Reply.data(obj("id", video.get("id"), "name", video.get("name"),
                    "url", r.baseUrl + video.get("source").getAsString()));
        });
        s.route("POST", "api/login/facebook", OPEN, r -> {
            for (JsonElement u : s.list("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.has("facebookToken") && user.get("facebookToken").getAsString().equals(r.s("accessToken"))) {
                    return Reply.data(session(s, user, issueToken(s, user)));
                }
            }
            JsonArray subjectsArray = new JsonArray();
            subjectsArray.add(s.list("subjects"));
            return Reply.data(obj("register", true, "subjectsArray", subjectsArray));
        });
        s.route("POST", "api/logout", TOKEN, r -> {
            try {
                UUID.fromString(String.valueOf(r.s("uuid")));
            } catch (IllegalArgumentException e) {
                return Reply.status(400, "uuid is not a UUID");
            }
            for (Iterator<JsonElement> it = s.list("tokens").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("token").getAsString().equals(r.token)) {
                    it.remove();
                }
            }
            return Reply.ok(null);
        });
        s.route("POST", "api/subjects/select", TOKEN_IN_BODY, r -> {
            JsonObject subject = s.find("subjects", r.i("subjectId"));
            if (subject == null) {
                return Reply.notFound("Subject");
            }
            r.user.addProperty("subjectId", r.i("subjectId"));
            return Reply.data(subject);
        });
        s.route("POST", "api/notifications/options", TOKEN_IN_BODY, r -> {
            if (r.i("options") < 0) {
                return Reply.status(400, "options must not be negative");
            }
            r.user.addProperty("notificationOptions", r.i("options"));
            return Reply.data(obj("options", r.i("options")));
        });
    }

    /** The session the sign-in calls answer with (also the app's saved login data). */
    static JsonObject session(StandInServer s, JsonObject user, String token) {
        return obj("token", token, "canUploadPicture", user.get("canUploadPicture"),
                "userInfo", obj("useraccountId", user.get("id"), "displayName", user.get("displayName"),
                        "email", user.get("email"), "profilePic", user.get("profilePic")));
    }

    static String issueToken(StandInServer s, JsonObject user) {
        String token = "tok-" + UUID.randomUUID();
        s.list("tokens").add(obj("token", token, "userId", user.get("id")));
        return token;
    }

    static JsonObject userByEmail(StandInServer s, String email) {
        for (JsonElement u : s.list("users")) {
            if (u.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(String.valueOf(email))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Signs a known user in by password, or registers a new one with the given details. */
    private static Reply signInOrRegister(StandInServer s, Req r, JsonObject details) {
        JsonObject user = userByEmail(s, r.s("email"));
        if (user != null) {
            return user.get("password").getAsString().equals(r.s("password"))
                    ? Reply.data(session(s, user, issueToken(s, user))) : Reply.error("login", WRONG_LOGIN);
        }
        if (r.s("email") == null || !r.s("email").contains("@") || r.s("password") == null || r.s("password").isEmpty()) {
            return Reply.error("login", "Enter an email and a password.");
        }
        user = obj("id", s.nextId("users"), "email", r.s("email"), "password", r.s("password"),
                "countryId", r.i("countryId"), "city", "", "canUploadPicture", false, "profilePic", "",
                "availableTokens", 0, "subscribed", false);
        for (String key : details.keySet()) {
            user.add(key, details.get(key));
        }
        s.list("users").add(user);
        return Reply.data(session(s, user, issueToken(s, user)));
    }
}
