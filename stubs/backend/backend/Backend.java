// Stand-in for the app's own server (which can't be had): plain JDK HTTP on 127.0.0.1, state in
// memory (State), seeded from seed.properties. Each area's endpoints live in <Area>Endpoints.java.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class Backend {
    public final State state = new State();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts a backend on a free port of 127.0.0.1. */
    public static Backend start() throws IOException {
        return start(0);
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The seed's links name this stand-in's own address.
        b.state.settings.replaceAll((k, v) -> v.replace("http://127.0.0.1/", b.url()));
        StartEndpoints.register(b);
        AuthEndpoints.register(b);
        DashboardEndpoints.register(b);
        GamesEndpoints.register(b);
        PictureEndpoints.register(b);
        WalletEndpoints.register(b);
        GeboEndpoints.register(b);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    /** The SERVER_URL the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint; the path is relative to /api/ (or to the root). */
    public void route(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(api/)?", "");
        Function<Req, Object> handler = routes.get(path);
        int status = 200;
        Object answer;
        try {
            Req req = new Req(this, ex);
            if (handler == null) {
                status = 404;
                answer = State.reply("404", "error", "No such endpoint: " + path);
            } else {
                synchronized (state) {
                    answer = handler.apply(req);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = State.reply("500", "error", String.valueOf(e));
        }
        // Files (bytes) go as they are, pages (text that starts with "<") as HTML, the rest as JSON.
        boolean file = answer instanceof byte[];
        byte[] out = file ? (byte[]) answer : (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? URLConnection.guessContentTypeFromName(path)
                : out.length > 0 && out[0] == '<' ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A request: its fields from the query, a form, JSON or multipart body, and its headers. */
    public static final class Req {
        public final Backend backend;
        public final State state;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        private final HttpExchange ex;

        Req(Backend backend, HttpExchange ex) throws IOException {
            this.backend = backend;
            this.state = backend.state;
            this.ex = ex;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (text.trim().startsWith("{")) {
                JsonObject o = new Gson().fromJson(text, JsonObject.class);
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                parseForm(text);
            }
        }

        /** A field, or a header of that name, or null. */
        public String param(String name) {
            String v = params.get(name);
            return v != null ? v : ex.getRequestHeaders().getFirst(name);
        }

        public String param(String name, String fallback) {
            String v = param(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        /** The field as a whole number; anything else is 0. */
        public long number(String name) {
            try {
                return Long.parseLong(param(name, "0").trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public String method() {
            return ex.getRequestMethod();
        }

        /** The signed-in account of the request's token, or null. */
        public State.Account account() {
            String token = param("token");
            if (token == null) token = param("SignInToken");
            if (token == null) {
                String auth = param("Authorization");
                if (auth != null) token = auth.replaceFirst("^Bearer ", "");
            }
            return state.byToken(token);
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) params.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                if (head.contains("filename=")) {
                    files.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** Runs the stand-in alone: java ... backend.Backend [port] */
    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening at " + b.url());
    }
}
