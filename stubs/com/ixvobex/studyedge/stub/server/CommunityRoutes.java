// Part of the backend's stand-in (see StandInServer): leaderboards ranked by karma (all-time and
// this month) and the wall (pages, single posts, pin, delete, like, new posts and quiz posts).
package com.ixvobex.studyedge.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixvobex.studyedge.stub.server.StandInServer.Reply;
import com.ixvobex.studyedge.stub.server.StandInServer.Req;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ixvobex.studyedge.stub.server.StandInServer.TOKEN;
import static com.ixvobex.studyedge.stub.server.StandInServer.TOKEN_IN_BODY;
import static com.ixvobex.studyedge.stub.server.StandInServer.obj;

final class CommunityRoutes {

    static void register(StandInServer s) {
        s.route("GET", "api/leaderboard/all-time", TOKEN_IN_BODY, r -> leaderboard(s, r, false));
        s.route("GET", "api/leaderboard/monthly", TOKEN_IN_BODY, r -> leaderboard(s, r, true));

        s.route("GET", "api/wall/posts", TOKEN, r -> {
            if (r.i("page") < 1 || r.i("pageSize") < 1) {
                return Reply.status(400, "page and pageSize start at 1");
            }
            String search = r.s("authorSearch") == null ? "" : r.s("authorSearch").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("posts")) {
                JsonObject post = e.getAsJsonObject();
                if (isTopLevel(post) && (r.i("pinned") != 1 || post.get("pinned").getAsInt() == 1)
                        && author(s, post).toLowerCase().contains(search)) {
                    found.add(post);
                }
            }
            found.sort((a, b) -> a.get("pinned").getAsInt() != b.get("pinned").getAsInt()
                    ? b.get("pinned").getAsInt() - a.get("pinned").getAsInt() : b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonArray page = new JsonArray();
            for (int k = (r.i("page") - 1) * r.i("pageSize"); k < Math.min(found.size(), r.i("page") * r.i("pageSize")); k++) {
                page.add(view(s, found.get(k)));
            }
            return Reply.ok(obj("page", r.i("page"), "pageSize", r.i("pageSize"), "total", found.size(), "posts", page));
        });
        s.route("GET", "api/wall/posts/{postId}", TOKEN, r -> thread(s, r, Integer.MAX_VALUE));
        s.route("GET", "api/wall/posts/{postId}/replies/{counter}", TOKEN, r -> r.i("counter") < 0
                ? Reply.status(400, "counter must not be negative") : thread(s, r, r.i("counter")));
        s.route("POST", "api/wall/posts/{postId}/pin", TOKEN, r -> {
            JsonObject post = s.find("posts", r.i("postId"));
            if (post == null) {
                return Reply.notFound("Post");
            }
            if (r.i("pinned") != 0 && r.i("pinned") != 1) {
                return Reply.status(400, "pinned is 0 or 1");
            }
            post.addProperty("pinned", r.i("pinned"));
            return Reply.ok(obj("postId", post.get("id"), "pinned", post.get("pinned")));
        });
        s.route("DELETE", "api/wall/posts/{postId}", TOKEN, r -> {
            if (s.find("posts", r.i("postId")) == null) {
                return Reply.notFound("Post");
            }
            Set<Integer> gone = new HashSet<>();
            gone.add(r.i("postId"));
            for (boolean more = true; more; ) {
                more = false;
                for (Iterator<JsonElement> it = s.list("posts").iterator(); it.hasNext(); ) {
                    JsonObject post = it.next().getAsJsonObject();
                    if (gone.contains(id(post, "id")) || gone.contains(id(post, "threadId")) || gone.contains(id(post, "replyPostId"))) {
                        gone.add(id(post, "id"));
                        it.remove();
                        more = true;
                    }
                }
            }
            return Reply.ok(null);
        });
        s.route("POST", "api/wall/posts/{postId}/like", TOKEN, r -> like(s, r, true));
        s.route("POST", "api/wall/posts/{postId}/unlike", TOKEN, r -> like(s, r, false));
        s.route("POST", "api/wall/posts", TOKEN_IN_BODY, r -> makePost(s, r, false));
        s.route("POST", "api/wall/quiz-posts", TOKEN_IN_BODY, r -> makePost(s, r, true));
    }

    /** Users ranked by the karma of the package (the subject, by its id; all of it, or this month's), one page of them. */
    private static Reply leaderboard(StandInServer s, Req r, boolean monthly) {
        if (r.i("page") < 1) {
            return Reply.status(400, "page starts at 1");
        }
        Map<Integer, Integer> karma = new LinkedHashMap<>();
        for (JsonElement e : s.list("karma")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("packageId").getAsString().equals(r.s("packageId"))
                    && (!monthly || entry.get("month").equals(s.db().get("currentMonth")))) {
                karma.merge(entry.get("userId").getAsInt(), entry.get("karma").getAsInt(), Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(karma.entrySet());
        ranked.sort((a, b) -> !a.getValue().equals(b.getValue()) ? b.getValue() - a.getValue() : a.getKey() - b.getKey());
        int pageSize = s.db().get("leaderboardPageSize").getAsInt();
        JsonArray rows = new JsonArray();
        int userRank = 0;
        for (int k = 0; k < ranked.size(); k++) {
            JsonObject user = s.find("users", ranked.get(k).getKey());
            userRank = user.get("id").getAsInt() == r.i("userId") ? k + 1 : userRank;
            if (k / pageSize == r.i("page") - 1) {
                rows.add(obj("rank", k + 1, "userId", user.get("id"), "displayName", user.get("displayName"),
                        "karma", String.valueOf(ranked.get(k).getValue()), "city", user.get("city"),
                        "state", s.find("states", user.get("stateId").getAsInt()).get("name"), "profilePic", user.get("profilePic")));
            }
        }
        return Reply.data(obj("page", r.i("page"), "totalPages", (ranked.size() + pageSize - 1) / pageSize,
                "userRank", userRank, "leaderBoard", rows));
    }

    /** A post followed by up to {@code limit} of its replies, oldest first. */
    private static Reply thread(StandInServer s, Req r, int limit) {
        JsonObject post = s.find("posts", r.i("postId"));
        if (post == null) {
            return Reply.notFound("Post");
        }
        JsonArray posts = new JsonArray();
        posts.add(view(s, post));
        for (JsonElement e : s.list("posts")) {
            if (posts.size() <= limit && post.get("id").equals(e.getAsJsonObject().get("threadId"))) {
                posts.add(view(s, e.getAsJsonObject()));
            }
        }
        return Reply.ok(obj("page", 1, "pageSize", posts.size(), "total", posts.size(), "posts", posts));
    }

    private static Reply like(StandInServer s, Req r, boolean like) {
        JsonObject post = s.find("posts", r.i("postId"));
        if (post == null) {
            return Reply.notFound("Post");
        }
        if (r.i("userId") != r.user.get("id").getAsInt()) {
            return Reply.status(403, "Users like posts for themselves only");
        }
        JsonArray likes = post.getAsJsonArray("likes");
        JsonPrimitive userId = new JsonPrimitive(r.i("userId"));
        if (like && !likes.contains(userId)) {
            likes.add(userId);
        } else if (!like) {
            likes.remove(userId);
        }
        return Reply.ok(null);
    }

    private static Reply makePost(StandInServer s, Req r, boolean quiz) {
        if (r.i("userId") != r.user.get("id").getAsInt()) {
            return Reply.status(403, "Users post for themselves only");
        }
        if (r.s("content") == null || r.s("content").trim().isEmpty()) {
            return Reply.error("content", "Write something first.");
        }
        if (quiz && r.i("quizId") < 1) {
            return Reply.error("quizId", "Choose a quiz.");
        }
        for (String key : new String[]{"threadId", "replyPostId"}) {
            if (r.s(key) != null && s.find("posts", r.i(key)) == null) {
                return Reply.notFound("Post");
            }
        }
        JsonObject post = obj("id", s.nextId("posts"), "userId", r.i("userId"), "title", r.s("title"),
                "content", r.s("content"), "categoryId", r.i("categoryId"), "courseId", r.i("courseId"),
                "quizId", r.i("quizId"), "pinned", 0, "likes", new JsonArray());
        for (String key : new String[]{"threadId", "replyPostId"}) {
            if (r.s(key) != null) {
                post.addProperty(key, r.i(key));
            }
        }
        s.list("posts").add(post);
        return Reply.data(obj("postId", post.get("id"), "threadId", post.get("threadId")));
    }

    private static boolean isTopLevel(JsonObject post) {
        return id(post, "threadId") == null;
    }

    private static Integer id(JsonObject post, String key) {
        return post.has(key) && !post.get(key).isJsonNull() ? post.get(key).getAsInt() : null;
    }

    private static String author(StandInServer s, JsonObject post) {
        JsonObject user = s.find("users", post.get("userId").getAsInt());
        return user == null ? "" : user.get("displayName").getAsString();
    }

    private static JsonObject view(StandInServer s, JsonObject post) {
        int replies = 0;
        for (JsonElement e : s.list("posts")) {
            replies += post.get("id").equals(e.getAsJsonObject().get("threadId")) ? 1 : 0;
        }
        return obj("id", post.get("id"), "userId", post.get("userId"), "authorName", author(s, post),
                "title", post.get("title"), "content", post.get("content"), "categoryId", post.get("categoryId"),
                "courseId", post.get("courseId"), "threadId", post.get("threadId"), "replyPostId", post.get("replyPostId"),
                "quizId", post.get("quizId"), "pinned", post.get("pinned"), "likes", post.getAsJsonArray("likes").size(),
                "replies", replies);
    }
}
