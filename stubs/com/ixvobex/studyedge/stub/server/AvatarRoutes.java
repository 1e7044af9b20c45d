// Part of the backend's stand-in (see StandInServer): the avatars to choose from (each a small
// solid-colour placeholder picture under media/) and the user's own uploaded picture.
package com.ixvobex.studyedge.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvobex.studyedge.stub.server.StandInServer.Reply;

import java.util.Base64;

import static com.ixvobex.studyedge.stub.server.StandInServer.OPEN;
import static com.ixvobex.studyedge.stub.server.StandInServer.TOKEN_IN_BODY;
import static com.ixvobex.studyedge.stub.server.StandInServer.obj;

final class AvatarRoutes {

    static void register(StandInServer s) {
        s.route("GET", "api/avatars", TOKEN_IN_BODY, r -> {
            JsonArray avatars = new JsonArray();
            for (JsonElement e : s.list("avatars")) {
                JsonObject avatar = e.getAsJsonObject();
                avatars.add(obj("id", avatar.get("id"), "name", avatar.get("name"),
                        "url", r.baseUrl + "media/avatar-" + avatar.get("id").getAsInt() + ".png"));
            }
            return Reply.data(avatars);
        });
        // The picture comes base64-encoded in the form field "picture"; it becomes the user's
        // profile picture, served under pictures/{id}.
        s.route("POST", "api/users/picture", TOKEN_IN_BODY, r -> {
            if (!r.user.get("canUploadPicture").getAsBoolean()) {
                return Reply.error("picture", "You can't upload pictures.");
            }
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(String.valueOf(r.s("picture")));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                return Reply.status(400, "picture is missing or not base64");
            }
            int id = s.nextId("pictures");
            s.list("pictures").add(obj("id", id, "userId", r.user.get("id"), "picture", r.s("picture")));
            String url = r.baseUrl + "pictures/" + id;
            r.user.addProperty("profilePic", url);
            return Reply.data(obj("id", id, "name", "", "url", url));
        });
        s.route("GET", "pictures/{pictureId}", OPEN, r -> {
            JsonObject picture = s.find("pictures", r.i("pictureId"));
            return picture == null ? Reply.notFound("Picture")
                    : new Reply(200, Base64.getDecoder().decode(picture.get("picture").getAsString()), "image/jpeg");
        });
    }
}
