/*
 * Stand-in for the gym's API server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * holds its data in memory (Store, loaded from seed.json beside it) and answers the requests the app
 * makes. A request is routed by its script and `method` in the part of the path from /Api/ on,
 * whatever host and folder the URL names; url-encoded and multipart forms are read. It is kept out of
 * the app: it lives on the test class path, and the app reaches it through -Dgym.api.
 */
package gymapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    /** One request as the routes see it: its form and query fields, and the files of a multipart form. */
    public static class Req {
        public final String script;
        public final String method;
        /** Where this server's images are fetched from, as the app addressed it. */
        public String images;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Req(String script, String method) {
            this.script = script;
            this.method = method;
        }

        /** The field's value, or "" when the request has none. */
        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The month the report requests ask for with `year` and `month` ("1" to "12"). */
        public java.time.YearMonth month() {
            return java.time.YearMonth.of((int) Store.num(get("year")), (int) Store.num(get("month")));
        }

        public boolean has(String name) {
            return !get(name).trim().isEmpty();
        }
    }

    public interface Route {
        /** Returns what is sent back: a String as it is, anything else as JSON. */
        Object answer(Req req);
    }

    /** The common answer: status and message, then whatever the endpoint adds. */
    public static class Reply extends LinkedHashMap<String, Object> {
        public Reply with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    public static Reply reply(int status, String message) {
        Reply r = new Reply();
        r.put("status", status);
        r.put("message", message);
        return r;
    }

    public final Store store;
    /** The methods asked for, in order, so that a run can be followed. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public ApiServer(Store store) {
        this.store = store;
        AuthApi.register(this);
        MemberApi.register(this);
        StaffApi.register(this);
        GymApi.register(this);
        ReportApi.register(this);
        ShopApi.register(this);
    }

    /** Serves `method` of `script` (for instance "api.php", "member_login"). */
    public void on(String script, String method, Route route) {
        routes.put(script + "?" + method, route);
    }

    /** Starts on a free port of 127.0.0.1 (or the given one) and returns the base URL to give the app. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return answering.get() > 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            answer(ex);
        } finally {
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String body;
        int code = 200;
        try {
            String path = ex.getRequestURI().getRawPath();
            int api = path.indexOf("/Api/");
            String script = api < 0 ? path : path.substring(api + 5);
            Map<String, String> query = new LinkedHashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), query);
            if (script.startsWith("uploads/")) {
                sendImage(ex, script.substring(8));
                return;
            }
            Req req = new Req(script, query.get("method"));
            req.images = "http://" + ex.getRequestHeaders().getFirst("Host") + path.substring(0, api + 5) + "uploads/";
            req.params.putAll(query);
            readBody(ex, req);
            calls.add(req.method);
            Route route = routes.get(script + "?" + req.method);
            if (route == null) {
                code = 404;
                body = "{\"status\":0,\"message\":\"no such method\"}";
            } else {
                Object out;
                synchronized (store) {
                    out = route.answer(req);
                }
                body = out instanceof String ? (String) out : gson.toJson(out);
            }
        } catch (RuntimeException e) {
            code = 500;
            body = "{\"status\":0,\"message\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** An image the app uploaded, else one of the seed's pictures beside seed.json. */
    private void sendImage(HttpExchange ex, String name) throws IOException {
        byte[] bytes = store.uploads.get(name);
        if (bytes == null) {
            InputStream in = ApiServer.class.getResourceAsStream("images/" + name);
            bytes = in == null ? null : readAll(in);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] data = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || data.length == 0) {
            return;
        }
        if (type.startsWith("multipart/form-data")) {
            readMultipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else {
            decodeForm(new String(data, StandardCharsets.UTF_8), req.params);
        }
    }

    private static void decodeForm(String form, Map<String, String> into) throws IOException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Each part: headers, a blank line, then its bytes up to the next boundary line. */
    private static void readMultipart(byte[] data, String boundary, Req req) {
        String all = new String(data, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : all.split(java.util.regex.Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(headers, "filename") != null) {
                req.files.put(name, bytes);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
