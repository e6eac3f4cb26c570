// Stand-in for the approval endpoints of the app's REST server (see StandInServer): each video's
// approval process with its comments, kept in memory. A comment is posted with the text the user
// typed and shows with the signed-in address given at start. A process is started for an uploaded
// video with its approvers and an initial comment. The company's configuration names the
// predefined approvers of each level (none configured: 404).
package server;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApprovalEndpoints implements StandInServer.Endpoints {

    private final String email;
    private final String status;
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    private final Map<String, List<String>> approvers = new HashMap<>();
    private int nextId = 1;
    private List<String> level1, level2;

    public ApprovalEndpoints(String email, String status) {
        this.email = email;
        this.status = status;
    }

    /** A comment already on the video's process, as another approver left it. */
    public synchronized ApprovalEndpoints comment(String videoId, String from, String text) {
        comments.computeIfAbsent(videoId, k -> new ArrayList<>()).add(entry(from, text));
        return this;
    }

    /** The company's predefined approvers of levels 1 and 2. */
    public synchronized ApprovalEndpoints predefined(List<String> level1, List<String> level2) {
        this.level1 = level1;
        this.level2 = level2;
        return this;
    }

    /** The approvers of the process started for the video, or null when none was started. */
    public synchronized List<String> approvers(String videoId) {
        return approvers.get(videoId);
    }

    @Override
    public void register(StandInServer server) {
        server.route("GET", "1.2/approval-system/configuration", this::configuration);
        server.route("POST", "1.2/approval-system/approval-processes", this::start);
        server.route("GET", "1.2/approval-system/approval-processes/{videoId}", this::process);
        server.route("POST", "1.2/approval-system/approval-processes/{videoId}/comments", this::post);
    }

    private synchronized StandInServer.Reply configuration(StandInServer.Call call) {
        if (level1 == null) return StandInServer.Reply.text(404, "no approval process configured");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("predefinedLvl1ApproverEmails", level1);
        b.put("predefinedLvl2ApproverEmails", level2);
        b.put("approvalProcessType", "FIXED");
        return StandInServer.Reply.json(200, b);
    }

    @SuppressWarnings("unchecked")
    private synchronized StandInServer.Reply start(StandInServer.Call call) {
        Map<String, Object> payload = StandInServer.GSON.fromJson(new String(call.body, StandardCharsets.UTF_8), Map.class);
        if (payload == null || payload.get("videoId") == null || payload.get("approverEmails") == null)
            return StandInServer.Reply.text(400, "videoId and approverEmails are required");
        String videoId = payload.get("videoId").toString();
        approvers.put(videoId, new ArrayList<>((List<String>) payload.get("approverEmails")));
        Object text = payload.get("initialComment");
        if (text != null && !text.toString().isEmpty())
            comments.computeIfAbsent(videoId, k -> new ArrayList<>()).add(entry(email, text.toString()));
        return StandInServer.Reply.empty(200);
    }

    private synchronized StandInServer.Reply process(StandInServer.Call call) {
        return StandInServer.Reply.json(200, body(call.pathParams.get("videoId")));
    }

    @SuppressWarnings("unchecked")
    private synchronized StandInServer.Reply post(StandInServer.Call call) {
        Map<String, Object> payload = StandInServer.GSON.fromJson(new String(call.body, StandardCharsets.UTF_8), Map.class);
        Object text = payload == null ? null : payload.get("comment");
        if (text == null) return StandInServer.Reply.text(400, "comment is required");
        String videoId = call.pathParams.get("videoId");
        comments.computeIfAbsent(videoId, k -> new ArrayList<>()).add(entry(email, text.toString()));
        return StandInServer.Reply.json(200, body(videoId));
    }

    private Map<String, Object> entry(String from, String text) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", String.valueOf(nextId++));
        c.put("email", from);
        c.put("updatedAt", Instant.now().toString());
        c.put("text", text);
        c.put("status", status);
        return c;
    }

    private Map<String, Object> body(String videoId) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("comments", comments.getOrDefault(videoId, new ArrayList<>()));
        b.put("status", status);
        return b;
    }
}
