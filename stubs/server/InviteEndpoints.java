// Stand-in for the collaboration endpoints of the app's REST server (see StandInServer): invites to a
// project's scenes, kept in memory, and the user search, which lists the company's known users and
// every address invited so far (an invited address becomes a user of the company).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class InviteEndpoints implements StandInServer.Endpoints {

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> invites = new ArrayList<>();

    /** A user of the company, found by the search. */
    public synchronized InviteEndpoints user(String id, String email, String name) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("emailAddress", email);
        user.put("id", id);
        user.put("userName", name);
        users.put(email.toLowerCase(Locale.ROOT), user);
        return this;
    }

    /** The invites received, each as its JSON payload (email, message, projectId, projectName, sceneIds). */
    public synchronized List<Map<String, Object>> invites() {
        return new ArrayList<>(invites);
    }

    @Override
    public void register(StandInServer server) {
        server.route("POST", "1.2/collaboration/invites", this::invite);
        server.route("GET", "1.2/users/search/lite", this::search);
    }

    @SuppressWarnings("unchecked")
    private synchronized StandInServer.Reply invite(StandInServer.Call call) {
        Map<String, Object> payload = StandInServer.GSON.fromJson(call.bodyText(), Map.class);
        Object email = payload == null ? null : payload.get("email");
        Object scenes = payload == null ? null : payload.get("sceneIds");
        if (email == null || payload.get("projectId") == null || !(scenes instanceof List) || ((List<?>) scenes).isEmpty()) {
            return StandInServer.Reply.text(400, "email, projectId and sceneIds are required");
        }
        invites.add(payload);
        String key = email.toString().toLowerCase(Locale.ROOT);
        if (!users.containsKey(key)) user("", email.toString(), "");
        return StandInServer.Reply.empty(201);
    }

    private synchronized StandInServer.Reply search(StandInServer.Call call) {
        String filter = call.query.getOrDefault("userNameFilter", "").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> content = new ArrayList<>();
        for (Map<String, Object> user : users.values()) {
            String email = user.get("emailAddress").toString().toLowerCase(Locale.ROOT);
            String name = user.get("userName").toString().toLowerCase(Locale.ROOT);
            if (email.contains(filter) || name.contains(filter)) content.add(user);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", content);
        return StandInServer.Reply.json(200, body);
    }
}
