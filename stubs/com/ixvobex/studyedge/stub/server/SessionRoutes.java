// Part of the backend's stand-in (see StandInServer): the signed-in user's session (the newer and
// the older session service) and the calls of the studyedge login screen: levels with their
// institutions and subjects, guest login, Facebook registration, the US subjects and US login.
package com.ixvobex.studyedge.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixvobex.studyedge.stub.server.StandInServer.Reply;
import com.ixvobex.studyedge.stub.server.StandInServer.Req;

import static com.ixvobex.studyedge.stub.server.StandInServer.OPEN;
import static com.ixvobex.studyedge.stub.server.StandInServer.TOKEN_IN_BODY;
import static com.ixvobex.studyedge.stub.server.StandInServer.obj;

final class SessionRoutes {

    static void register(StandInServer s) {
        s.route("GET", "api/se/session", TOKEN_IN_BODY, r -> {
            String ended = accessEnded(s, r.user);
            return ended != null ? Reply.error("access_expired", ended) : Reply.data(AccountRoutes.session(s, r.user, r.token));
        });
        s.route("GET", "api/session", TOKEN_IN_BODY, r -> {
            String ended = accessEnded(s, r.user);
            return ended != null ? userError("Access expired", ended) : Reply.data(AccountRoutes.session(s, r.user, r.token));
        });
        s.route("GET", "api/se/splash", OPEN, r -> {
            JsonArray schools = new JsonArray();
            for (JsonElement e : s.list("institutions")) {
                JsonObject institution = e.getAsJsonObject();
                if (institution.get("isHighSchool").getAsInt() == r.i("isHighSchool")) {
                    schools.add(obj("id", institution.get("id"), "name", institution.get("name")));
                }
            }
            return Reply.data(obj("schoolsList", schools, "subjectsList", s.list("subjects")));
        });
        s.route("POST", "api/se/login/guest", OPEN, r -> {
            JsonObject institution = s.find("institutions", r.i("institutionId"));
            if (institution != null && !institution.get("guests").getAsBoolean()) {
                return noGuests(institution);
            }
            return r.i("schoolId") <= 0 ? userError("School", "Choose where you study.") : signUp(s, r, obj("displayName", "Guest"));
        });
        s.route("POST", "api/se/login", OPEN, r -> {
            JsonObject user = byFacebookToken(s, r.s("accessToken"));
            if (user != null) {
                return Reply.data(AccountRoutes.session(s, user, AccountRoutes.issueToken(s, user)));
            }
            return r.s("accessToken") == null ? userError("Facebook", "Sign in with Facebook first.")
                    : signUp(s, r, obj("displayName", "Facebook user", "facebookToken", r.s("accessToken")));
        });
        s.route("GET", "api/se/institutions/{institutionId}/subjects", OPEN, r -> {
            JsonObject institution = s.find("institutions", r.i("institutionId"));
            if (institution == null) {
                return Reply.notFound("Institution");
            }
            JsonObject subjects = new JsonObject();
            if (institution.get("isHighSchool").getAsInt() == r.i("isHighSchool")) {
                for (JsonElement id : institution.getAsJsonArray("subjectIds")) {
                    subjects.add(id.getAsString(), s.find("subjects", id.getAsLong()));
                }
            }
            return Reply.data(subjects);
        });
        s.route("POST", "api/se/login/us", OPEN, r -> {
            JsonObject institution = s.find("institutions", r.i("institutionId"));
            if (institution == null || !institution.getAsJsonArray("subjectIds").contains(new JsonPrimitive(r.i("subjectId")))) {
                return userError("Subject", "This subject is not taught at your institution.");
            }
            if (!institution.get("guests").getAsBoolean()) {
                return noGuests(institution);
            }
            return signUp(s, r, obj("displayName", r.s("profr") == null ? "Student" : "Student of " + r.s("profr"),
                    "professorId", r.s("profesor"), "idaVale", r.s("idaVale"), "vueltaVale", r.s("vueltaVale"),
                    "instituto", r.s("instituto")));
        });
    }

    /** Why the user's access has ended (its "accessUntil" month is before the current month), or null. */
    static String accessEnded(StandInServer s, JsonObject user) {
        if (!user.has("accessUntil") || user.get("accessUntil").getAsString().compareTo(s.db().get("currentMonth").getAsString()) >= 0) {
            return null;
        }
        return "Your access ended in " + user.get("accessUntil").getAsString() + ". Renew it to go on.";
    }

    /** The refusal of an institution that takes no guests: it lets in neither guest nor US logins. */
    private static Reply noGuests(JsonObject institution) {
        return Reply.error("access_denied", institution.get("name").getAsString() + " does not take guests. Sign in with Facebook.");
    }

    /** {"errors": {"user": {"id": id, "msg": msg}}}, the studyedge answers' user error. */
    private static Reply userError(String id, String msg) {
        JsonObject o = new JsonObject();
        o.add("errors", obj("user", obj("id", id, "msg", msg)));
        return Reply.ok(o);
    }

    private static JsonObject byFacebookToken(StandInServer s, String token) {
        for (JsonElement u : s.list("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("facebookToken") && user.get("facebookToken").getAsString().equals(token)) {
                return user;
            }
        }
        return null;
    }

    /** Registers a user for the chosen school, institution and subject, and signs it in. */
    private static Reply signUp(StandInServer s, Req r, JsonObject details) {
        if (s.find("subjects", r.i("subjectId")) == null) {
            return userError("Subject", "Choose a subject.");
        }
        if (r.i("institutionId") > 0 && s.find("institutions", r.i("institutionId")) == null) {
            return userError("Institution", "Choose your institution again.");
        }
        JsonObject user = obj("id", s.nextId("users"), "email", "", "countryId", 1, "city", "", "canUploadPicture", false,
                "profilePic", "", "availableTokens", 0, "subscribed", false, "defaultTutorId", 0,
                "schoolId", r.i("schoolId"), "institutionId", r.i("institutionId"), "subjectId", r.i("subjectId"));
        for (String key : details.keySet()) {
            user.add(key, details.get(key));
        }
        s.list("users").add(user);
        return Reply.data(AccountRoutes.session(s, user, AccountRoutes.issueToken(s, user)));
    }
}
