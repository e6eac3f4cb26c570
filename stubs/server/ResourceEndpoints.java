// Stand-in for the company resource endpoints of the app's REST server (see StandInServer): the
// 15 resource lists the resource sync fetches ("1.2/backgroundcolors" ... "1.2/lowerthirds"), one
// item each, whose files this server also serves ("files/{name}"); symbols point at a signed-URL
// reply ("signed/{name}") as object storage does. A resource list or file can be taken away to
// fail its request, and a file be updated (updated(...)). State is in memory.
package server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResourceEndpoints implements StandInServer.Endpoints {

    /** A 2x2x2 cube LUT that keeps every colour as it is. */
    public static final String IDENTITY_CUBE = "TITLE \"identity\"\nLUT_3D_SIZE 2\n"
            + "0 0 0\n1 0 0\n0 1 0\n1 1 0\n0 0 1\n1 0 1\n0 1 1\n1 1 1\n";

    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> failing = new HashMap<>();
    private String lastModifiedDate;

    public ResourceEndpoints() {
        files.put("grade.cube", IDENTITY_CUBE.getBytes(StandardCharsets.UTF_8));
        for (String name : new String[] {"logo.png", "opener.mp4", "closer.mp4", "image.png", "video.mp4", "song.mp3",
                "font.ttf", "virtual.png", "symbol.svg", "transition.mp4"}) {
            files.put(name, ("content of " + name).getBytes(StandardCharsets.UTF_8));
        }
        files.put("lower.json", "{\"v\":\"5.5.2\",\"layers\":[]}".getBytes(StandardCharsets.UTF_8));
    }

    /** From now on, requests of path (a resource list like "1.2/luts", or "files/name") answer status. */
    public synchronized ResourceEndpoints failing(String path, int status) {
        failing.put(path, status);
        return this;
    }

    /** Replaces a file's content and dates every resource as last modified then. */
    public synchronized ResourceEndpoints updated(String name, String content, String lastModified) {
        files.put(name, content.getBytes(StandardCharsets.UTF_8));
        lastModifiedDate = lastModified;
        return this;
    }

    @Override
    public void register(StandInServer server) {
        list(server, "1.2/backgroundcolors", call -> item("id", "bc-1", "color", "#FF0000"));
        list(server, "1.2/textcolors", call -> item("id", "tc-1", "color", "#FFFFFF"));
        list(server, "1.2/textbackgroundcolors", call -> item("id", "tbc-1", "color", "#000000"));
        list(server, "1.2/logos", call -> item("id", "logo-1", "uri", file(call, "logo.png"), "context", "logo",
                "orientation", "LANDSCAPE", "provideReference", "company", "primary", true));
        list(server, "1.2/transitions", call -> item("id", 1, "name", "Fade", "durationInMilisecords", 500,
                "url", file(call, "transition.mp4")));
        list(server, "1.2/openers", call -> item("id", "opener-1", "name", "Opener", "orientation", "LANDSCAPE",
                "url", file(call, "opener.mp4"), "primary", true));
        list(server, "1.2/closers", call -> item("id", "closer-1", "name", "Closer", "orientation", "LANDSCAPE",
                "url", file(call, "closer.mp4"), "primary", true));
        list(server, "1.2/background-images", call -> item("id", "image-1", "name", "Office", "orientation", "LANDSCAPE",
                "url", file(call, "image.png")));
        list(server, "1.2/backgroundvideos", call -> item("id", "video-1", "name", "Beach", "orientation", "LANDSCAPE",
                "url", file(call, "video.mp4")));
        list(server, "1.2/music", call -> item("id", "music-1", "name", "Song", "url", file(call, "song.mp3"),
                "size", 1, "duration", 1, "category", "calm"));
        list(server, "1.2/luts", call -> item("id", "lut-1", "name", "Grade", "url", file(call, "grade.cube")));
        list(server, "1.2/fonts", call -> item("id", "font-1", "name", "Sans", "url", file(call, "font.ttf")));
        list(server, "1.2/virtual-background", call -> item("id", "virtual-1", "name", "Studio", "orientation", "LANDSCAPE",
                "url", file(call, "virtual.png"), "mediaType", "IMAGE", "primary", true));
        list(server, "1.2/symbols", call -> item("id", "symbol-1", "name", "Star", "urlToDetails", base(call) + "signed/symbol.svg",
                "url", "symbol.svg", "fileUrl", "symbol.svg"));
        list(server, "1.2/lowerthirds", call -> item("id", "lower-1", "name", "Name", "orientation", "LANDSCAPE",
                "status", "ACTIVE", "url", file(call, "lower.json")));
        // Unlike a signed object-storage URL, which carries a signature and stops working once it
        // expires, the url handed out here is a plain files/ link that has no signature, never
        // expires and is never checked.
        server.route("GET", "signed/{name}", call -> StandInServer.Reply.json(200,
                map("id", call.pathParams.get("name"), "name", call.pathParams.get("name"), "url", file(call, call.pathParams.get("name")))));
        server.route("GET", "files/{name}", call -> {
            Integer status = failure("files/" + call.pathParams.get("name"));
            if (status != null) return StandInServer.Reply.text(status, "failing");
            byte[] body;
            synchronized (this) {
                body = files.get(call.pathParams.get("name"));
            }
            return body == null ? StandInServer.Reply.text(404, "Not found") : StandInServer.Reply.bytes(200, body, "application/octet-stream");
        });
    }

    private void list(StandInServer server, String path, java.util.function.Function<StandInServer.Call, Map<String, Object>> item) {
        server.route("GET", path, call -> {
            Integer status = failure(path);
            return status != null ? StandInServer.Reply.text(status, "failing") : StandInServer.Reply.json(200, List.of(item.apply(call)));
        });
    }

    private synchronized Integer failure(String path) {
        return failing.get(path);
    }

    private static String base(StandInServer.Call call) {
        return "http://" + call.header("Host") + StandInServer.BASE_PATH;
    }

    private static String file(StandInServer.Call call, String name) {
        return base(call) + "files/" + name;
    }

    private synchronized Map<String, Object> item(Object... pairs) {
        Map<String, Object> item = map(pairs);
        item.put("lastModifiedDate", lastModifiedDate);
        return item;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }
}
