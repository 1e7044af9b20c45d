// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 (the
// JDK's com.sun.net.httpserver) whose data lives in memory, seeded from seed.json beside this
// file, and which serves the files under media/. Each *Routes class registers the endpoints of
// one area; add a handler with route(...) in such a class and list the class in the constructor.
package com.ixvobex.studyedge.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {

    /** Who may call a route: anyone; a token holder, refused in the body (status 200, for
     *  Basic-shaped answers that the view models read); a token holder, refused with status 401. */
    public static final int OPEN = 0, TOKEN_IN_BODY = 1, TOKEN = 2;

    public interface Handler {
        Reply handle(Req req);
    }

    /** A request: path, query and form parameters, JSON body, and the caller when signed in. */
    public static final class Req {
        public final Map<String, String> params = new HashMap<>();
        public JsonElement body;
        public String token;
        public JsonObject user;
        public String baseUrl;

        public String s(String name) {
            return params.get(name);
        }

        public int i(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }
    }

    public static final class Reply {
        final int status;
        final byte[] bytes;
        final String type;

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }

        public static Reply json(int status, JsonElement json) {
            return new Reply(status, json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        }

        public static Reply ok(JsonElement json) {
            return json(200, json);
        }

        /** {"data": data} */
        public static Reply data(JsonElement data) {
            JsonObject o = new JsonObject();
            o.add("data", data);
            return ok(o);
        }

        /** {"errors": {key: message}} with status 200, as the app's envelopes carry them. */
        public static Reply error(String key, String message) {
            return json(200, errors(key, message));
        }

        public static Reply status(int status, String message) {
            return json(status, errors("message", message));
        }

        public static Reply notFound(String what) {
            return status(404, what + " not found");
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int access;
        final Handler handler;

        Route(String method, String path, int access, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.access = access;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final JsonObject db;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger served = new AtomicInteger();

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        AccountRoutes.register(this);
        VideoRoutes.register(this);
        CommunityRoutes.register(this);
        AvatarRoutes.register(this);
        SessionRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with fresh seed data on the given port (0: any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** Runs the stand-in alone on the port given as first argument or as system property
     *  standin.port (default: any free port). */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 0));
        System.out.println("Stand-in backend listening on " + server.url());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** How many requests have been answered so far. */
    public int served() {
        return served.get();
    }

    public void stop() {
        http.stop(0);
    }

    /** The data in memory; lock on it while reading it from another thread. */
    public JsonObject db() {
        return db;
    }

    public void route(String method, String path, int access, Handler handler) {
        routes.add(new Route(method, path, access, handler));
    }

    // ---- helpers for the route classes ----

    public JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The element of list {@code name} whose "id" is {@code id}, or null. */
    public JsonObject find(String name, long id) {
        for (JsonElement e : list(name)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    public static JsonObject errors(String key, String message) {
        JsonObject errors = new JsonObject();
        errors.addProperty(key, message);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return o;
    }

    public static JsonObject obj(Object... keysAndValues) {
        return new Gson().toJsonTree(map(keysAndValues)).getAsJsonObject();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return m;
    }

    // ---- serving ----

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.status(500, "Internal error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
        served.incrementAndGet();
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (path.startsWith("media/") && !path.contains("..")) {
            try (InputStream in = StandInServer.class.getResourceAsStream(path)) {
                return in == null ? Reply.notFound("File") : new Reply(200, readAll(in), "application/octet-stream");
            }
        }
        String[] parts = path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> pathParams = match(route.parts, parts);
            if (pathParams == null) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(exchange.getRequestMethod())) {
                return call(route, pathParams, exchange);
            }
        }
        return pathKnown ? Reply.status(405, "Method not allowed") : Reply.notFound("Endpoint");
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int k = 0; k < parts.length; k++) {
            if (pattern[k].startsWith("{")) {
                params.put(pattern[k].substring(1, pattern[k].length() - 1), parts[k]);
            } else if (!pattern[k].equals(parts[k])) {
                return null;
            }
        }
        return params;
    }

    private Reply call(Route route, Map<String, String> pathParams, HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.baseUrl = url();
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            req.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        req.params.putAll(pathParams);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        synchronized (db) {
            if (auth != null && auth.startsWith("Bearer ")) {
                req.token = auth.substring(7);
                for (JsonElement t : list("tokens")) {
                    if (t.getAsJsonObject().get("token").getAsString().equals(req.token)) {
                        req.user = find("users", t.getAsJsonObject().get("userId").getAsLong());
                    }
                }
            }
            if (route.access != OPEN && req.user == null) {
                JsonObject denied = errors("access_denied", "Your session is not valid. Please sign in again.");
                return Reply.json(route.access == TOKEN_IN_BODY ? 200 : 401, denied);
            }
            return route.handler.handle(req);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
