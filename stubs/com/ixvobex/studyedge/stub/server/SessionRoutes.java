// Part of the backend's stand-in (see StandInServer): the signed-in user's session (the newer and
// the older session service).
package com.ixvobex.studyedge.stub.server;

import com.google.gson.JsonObject;
import com.ixvobex.studyedge.stub.server.StandInServer.Reply;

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
    }

    /** Why the user's access has ended (its "accessUntil" month is before the current month), or null. */
    private static String accessEnded(StandInServer s, JsonObject user) {
        if (!user.has("accessUntil") || user.get("accessUntil").getAsString().compareTo(s.db().get("currentMonth").getAsString()) >= 0) {
            return null;
        }
        return "Your access ended in " + user.get("accessUntil").getAsString() + ". Renew it to go on.";
    }

    /** {"errors": {"user": {"id": id, "msg": msg}}}, the studyedge answers' user error. */
    private static Reply userError(String id, String msg) {
        JsonObject o = new JsonObject();
        o.add("errors", obj("user", obj("id", id, "msg", msg)));
        return Reply.ok(o);
    }
}
