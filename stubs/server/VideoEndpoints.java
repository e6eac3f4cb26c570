// Stand-in for the video endpoints of the app's REST server (see StandInServer): a video's public
// link, made on request and kept in memory (the same link each time), and the deletion of an
// uploaded video, recorded by its sync id.
package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class VideoEndpoints implements StandInServer.Endpoints {

    private final Map<String, String> links = new HashMap<>();
    private final Set<String> deleted = new HashSet<>();

    /** The public link made for the video, or null when none was asked for. */
    public synchronized String link(String syncId) {
        return links.get(syncId);
    }

    /** Whether the uploaded video was deleted. */
    public synchronized boolean deleted(String syncId) {
        return deleted.contains(syncId);
    }

    @Override
    public void register(StandInServer server) {
        server.route("POST", "1.2/video/{videoId}/public", this::share);
        server.route("DELETE", "1.2/video/{videoId}", this::delete);
    }

    private synchronized StandInServer.Reply share(StandInServer.Call call) {
        String id = call.pathParams.get("videoId");
        String link = links.computeIfAbsent(id, k -> "https://share.example/v/" + k);
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("id", id);
        video.put("fileName", id + ".mp4");
        video.put("shareUrl", link);
        video.put("size", 0);
        return StandInServer.Reply.json(200, video);
    }

    private synchronized StandInServer.Reply delete(StandInServer.Call call) {
        deleted.add(call.pathParams.get("videoId"));
        return StandInServer.Reply.empty(204);
    }
}
