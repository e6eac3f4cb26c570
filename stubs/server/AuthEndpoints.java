// Stand-in for the sign-in endpoints of the app's REST server (see StandInServer): password
// sign-in (Basic auth), magic-link tokens, SSO company search and token exchange, password
// reset, logout, session validation, account details and token refresh. It knows only the
// users it was started with and refuses everyone else. State is in memory.
// The magic-link mail and the SSO sign-in page's return carry one form of app link:
// http://<host>/login?magic_token=<token> (or ?token=<token> for SSO), where <host> is the
// address the app reached this server at (the app's setting app.api.baseUrl points it here); the
// manifest's launcher activity takes such VIEW links and the auth graph gives them to login.
package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AuthEndpoints implements StandInServer.Endpoints {

    /** A user the server knows. */
    public static final class User {
        public final String id;
        public final String username;
        public final String email;
        public final String password;
        public final String companyId;
        /** CLOUD_COLLABORATION_SERVICE or REST. */
        public final String collaborationProtocol;

        public User(String id, String username, String email, String password, String companyId, String collaborationProtocol) {
            this.id = id;
            this.username = username;
            this.email = email;
            this.password = password;
            this.companyId = companyId;
            this.collaborationProtocol = collaborationProtocol;
        }

        public User(String id, String email, String password) {
            this(id, email, email, password, "company-1", "REST");
        }
    }

    /** A company that signs in through SSO: its name, and the key of its sign-in page (sso/{key}), which accepts the known users. */
    public static final class Company {
        public final String name;
        public final String key;

        public Company(String name, String key) {
            this.name = name;
            this.key = key;
        }
    }

    /** A message the server "sent" by e-mail: to whom, what kind, the token and the link that carries it. */
    public static final class Mail {
        public final String to;
        public final String kind;
        public final String token;
        public final String link;

        Mail(String to, String kind, String token, String link) {
            this.to = to;
            this.kind = kind;
            this.token = token;
            this.link = link;
        }
    }

    /** The path of the app links this server hands out. */
    public static final String APP_LINK_PATH = "/login";

    public static final String WRONG_CREDENTIALS = "Wrong username or password";
    public static final String UNKNOWN_USER = "No account for this address";
    public static final String INVALID_TOKEN = "The link is not valid any more";

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Company> companies = new ArrayList<>();
    /** access token → user id */
    private final Map<String, String> sessions = new HashMap<>();
    /** refresh token → user id */
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** one-time magic/SSO token → user id */
    private final Map<String, String> oneTimeTokens = new HashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public AuthEndpoints(User... known) {
        for (User u : known) users.put(u.email.toLowerCase(Locale.ROOT), u);
    }

    public AuthEndpoints company(String name, String key) {
        companies.add(new Company(name, key));
        return this;
    }

    /** Mails sent so far (magic links, password resets), oldest first. */
    public synchronized List<Mail> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Whether this access token belongs to a live session. */
    public synchronized boolean isSignedIn(String accessToken) {
        return sessions.containsKey(accessToken);
    }

    @Override
    public void register(StandInServer server) {
        server.route("POST", "1.2/auth", this::login);
        server.route("GET", "1.2/auth/magic-token", this::requestMagicToken);
        server.route("POST", "1.2/auth/magic-token", this::exchangeToken);
        server.route("GET", "1.2/sso/{searchKey}", this::companies);
        server.route("POST", "1.2/password/forgot", this::forgotPassword);
        server.route("DELETE", "1.2/logout", this::logout);
        server.route("GET", "1.2/validate", this::validate);
        server.route("GET", "1.2/account", this::account);
        server.route("POST", "1.2/auth/refresh-token", this::refresh);
        server.route("GET", "sso/{companyKey}", this::ssoPage);
        server.route("POST", "sso/{companyKey}", this::ssoSignIn);
    }

    /** The app link with a one-time token under the argument name login reads. */
    private static String appLink(StandInServer.Call call, String argument, String token) {
        return "http://" + call.header("Host") + APP_LINK_PATH + "?" + argument + "=" + token;
    }

    private synchronized StandInServer.Reply login(StandInServer.Call call) {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) return StandInServer.Reply.text(401, WRONG_CREDENTIALS);
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return StandInServer.Reply.text(401, WRONG_CREDENTIALS);
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) return StandInServer.Reply.text(401, WRONG_CREDENTIALS);
        User user = users.get(decoded.substring(0, colon).toLowerCase(Locale.ROOT));
        if (user == null || !user.password.equals(decoded.substring(colon + 1))) {
            return StandInServer.Reply.text(401, WRONG_CREDENTIALS);
        }
        return StandInServer.Reply.json(200, newSession(user));
    }

    private synchronized StandInServer.Reply requestMagicToken(StandInServer.Call call) {
        String loginName = call.query.get("loginName");
        User user = loginName == null ? null : users.get(loginName.toLowerCase(Locale.ROOT));
        if (user == null) return StandInServer.Reply.text(404, UNKNOWN_USER);
        String token = newToken();
        oneTimeTokens.put(token, user.id);
        outbox.add(new Mail(user.email, "magic-link", token, appLink(call, "magic_token", token)));
        return StandInServer.Reply.empty(200);
    }

    private synchronized StandInServer.Reply exchangeToken(StandInServer.Call call) {
        String token = call.header("X-API-TOKEN");
        if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
        String userId = token == null ? null : oneTimeTokens.remove(token);
        User user = userId == null ? null : byId(userId);
        if (user == null) return StandInServer.Reply.text(401, INVALID_TOKEN);
        return StandInServer.Reply.json(200, newSession(user));
    }

    private synchronized StandInServer.Reply companies(StandInServer.Call call) {
        String key = call.pathParams.get("searchKey").toLowerCase(Locale.ROOT);
        List<Map<String, String>> found = new ArrayList<>();
        for (Company c : companies) {
            if (c.name.toLowerCase(Locale.ROOT).contains(key)) {
                Map<String, String> entity = new LinkedHashMap<>();
                entity.put("name", c.name);
                entity.put("redirectUri", "http://" + call.header("Host") + StandInServer.BASE_PATH + "sso/" + c.key);
                found.add(entity);
            }
        }
        return StandInServer.Reply.json(200, found);
    }

    private Company company(StandInServer.Call call) {
        for (Company c : companies) if (c.key.equals(call.pathParams.get("companyKey"))) return c;
        return null;
    }

    /** The company's sign-in page, which the app opens in the browser: a form for address and password. */
    private synchronized StandInServer.Reply ssoPage(StandInServer.Call call) {
        Company c = company(call);
        if (c == null) return StandInServer.Reply.text(404, "Not found");
        return StandInServer.Reply.bytes(200, ("<html><body><h1>" + c.name + "</h1><form method=\"post\">"
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>").getBytes(StandardCharsets.UTF_8),
                "text/html; charset=utf-8");
    }

    /** The page's form: a known user's address and password return to the app with a one-time token. */
    private synchronized StandInServer.Reply ssoSignIn(StandInServer.Call call) {
        if (company(call) == null) return StandInServer.Reply.text(404, "Not found");
        Map<String, String> form = StandInServer.parseQuery(call.bodyText());
        String email = form.get("email");
        User user = email == null ? null : users.get(email.toLowerCase(Locale.ROOT));
        if (user == null || !user.password.equals(form.get("password"))) {
            return StandInServer.Reply.text(401, WRONG_CREDENTIALS);
        }
        String token = newToken();
        oneTimeTokens.put(token, user.id);
        return StandInServer.Reply.empty(302).header("Location", appLink(call, "token", token));
    }

    private synchronized StandInServer.Reply forgotPassword(StandInServer.Call call) {
        String username = call.query.get("username");
        User user = username == null ? null : users.get(username.toLowerCase(Locale.ROOT));
        if (user == null) return StandInServer.Reply.text(404, UNKNOWN_USER);
        outbox.add(new Mail(user.email, "password-reset", newToken(), null));
        return StandInServer.Reply.empty(200);
    }

    private synchronized StandInServer.Reply logout(StandInServer.Call call) {
        String token = call.header("X-API-TOKEN");
        String userId = token == null ? null : sessions.remove(token);
        if (userId == null) return StandInServer.Reply.empty(401);
        refreshTokens.values().removeIf(userId::equals);
        return StandInServer.Reply.empty(200);
    }

    private synchronized StandInServer.Reply validate(StandInServer.Call call) {
        String token = call.header("X-API-TOKEN");
        return StandInServer.Reply.empty(token != null && sessions.containsKey(token) ? 200 : 401);
    }

    private synchronized StandInServer.Reply account(StandInServer.Call call) {
        String token = call.header("X-API-TOKEN");
        String userId = token == null ? null : sessions.get(token);
        if (userId == null) return StandInServer.Reply.empty(401);
        return StandInServer.Reply.json(200, userInfo(byId(userId), token, null));
    }

    private synchronized StandInServer.Reply refresh(StandInServer.Call call) {
        String refresh = call.query.get("refreshToken");
        String userId = refresh == null ? null : refreshTokens.remove(refresh);
        if (userId == null) return StandInServer.Reply.empty(401);
        sessions.values().removeIf(userId::equals);
        return StandInServer.Reply.json(200, newSession(byId(userId)));
    }

    /** The user id of the session this access token opened, or null. */
    public synchronized String userIdOf(String accessToken) {
        return accessToken == null ? null : sessions.get(accessToken);
    }

    private User byId(String id) {
        for (User u : users.values()) if (u.id.equals(id)) return u;
        return null;
    }

    private Map<String, Object> newSession(User user) {
        String access = newToken();
        String refresh = newToken();
        sessions.put(access, user.id);
        refreshTokens.put(refresh, user.id);
        return userInfo(user, access, refresh);
    }

    /** The UserInfoEntity JSON the app reads. */
    private Map<String, Object> userInfo(User user, String access, String refresh) {
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("accessToken", access);
        tokens.put("accessTokenValidityInSeconds", 3600L);
        tokens.put("refreshToken", refresh == null ? "" : refresh);
        tokens.put("collaborationToken", "collab-" + access);
        Map<String, Object> collaboration = new LinkedHashMap<>();
        collaboration.put("companyDefaultCollaborationProtocol", user.collaborationProtocol);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("username", user.username);
        info.put("companyId", user.companyId);
        info.put("email", user.email);
        info.put("shareVideoPermission", true);
        info.put("authenticationTokens", tokens);
        info.put("collaborationConfiguration", collaboration);
        return info;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
