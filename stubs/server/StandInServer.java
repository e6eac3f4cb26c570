// Stand-in for the app's REST server (its real host is not reachable here): a small working
// replacement that runs on this machine (loopback only), with its state in memory. Each part
// adds the endpoints its own jobs call by writing an Endpoints class and listing it in
// StandInServer.start(...) (see AuthEndpoints for sign-in). Paths are those of
// blog.selmetec.data.common.net.retrofit.API, under the base path "/api/".
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** The system property that ApiConfig reads for the app's base URL. */
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";

    public static final String BASE_PATH = "/api/";

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Call(String method, String path, Map<String, String> pathParams, Map<String, String> query,
             Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** Header value by case-insensitive name, or null. */
        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A reply: status, JSON or text body, extra headers. */
    public static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, GSON.toJson(value).getBytes(StandardCharsets.UTF_8), "application/json");
        }

        public static Reply text(int status, String text) {
            return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }

        public static Reply empty(int status) {
            return new Reply(status, new byte[0], null);
        }

        /** Raw bytes, e.g. a stored file (added for the video transfer endpoints). */
        public static Reply bytes(int status, byte[] body, String contentType) {
            return new Reply(status, body, contentType);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A group of endpoints that registers its routes on the server. */
    public interface Endpoints {
        void register(StandInServer server);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private HttpServer http;

    /**
     * Adds a route. The path is relative to the base path, e.g. "1.2/sso/{searchKey}"; a
     * {name} matches one path segment and is handed to the handler in pathParams.
     */
    public synchronized void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}/]+)\\}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** Starts on a free loopback port with the given endpoint groups. */
    public static StandInServer start(Endpoints... endpoints) throws IOException {
        StandInServer server = new StandInServer();
        for (Endpoints e : endpoints) e.register(server);
        server.listen(0);
        return server;
    }

    public synchronized void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The base URL the app is pointed at, ending with "/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    /** Points the app's ApiConfig at this server. */
    public StandInServer useAsAppServer() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        return this;
    }

    /**
     * Runs the server on its own: args are known users as "email:password"; the port comes from
     * -Dport (0 = any free one). Prints the base URL to point the app at.
     */
    public static void main(String[] args) throws Exception {
        List<AuthEndpoints.User> users = new ArrayList<>();
        int n = 1;
        for (String a : args) {
            int colon = a.indexOf(':');
            users.add(new AuthEndpoints.User("user-" + n++, a.substring(0, colon), a.substring(colon + 1)));
        }
        StandInServer server = new StandInServer();
        new AuthEndpoints(users.toArray(new AuthEndpoints.User[0])).register(server);
        server.listen(Integer.getInteger("port", 0));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (baseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) System.clearProperty(BASE_URL_PROPERTY);
    }

    /** "METHOD path?query" of every request served, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            reply = Reply.text(500, String.valueOf(e));
        }
        if (reply.contentType != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean noBody = reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod()) || reply.status == 204 || reply.status == 304;
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        synchronized (this) {
            requestLog.add(method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery));
        }
        if (!rawPath.startsWith(BASE_PATH)) return Reply.text(404, "Not found");
        String path = rawPath.substring(BASE_PATH.length());
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        byte[] body = readAll(exchange.getRequestBody());
        List<Route> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(routes);
        }
        boolean pathKnown = false;
        for (Route route : snapshot) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) params.put(route.names.get(i), decode(m.group(i + 1)));
            return route.handler.handle(new Call(method, path, params, parseQuery(rawQuery), headers, body));
        }
        return pathKnown ? Reply.text(405, "Method not allowed") : Reply.text(404, "Not found");
    }

    /** Name/value pairs of a query or a form body (application/x-www-form-urlencoded). */
    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) query.put(decode(pair), "");
            else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
