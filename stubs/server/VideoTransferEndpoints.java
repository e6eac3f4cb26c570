// Stand-in for the video transfer endpoints of the app's REST server (see StandInServer): a
// multipart upload (start with signed part URLs, a fresh signed URL per part, PUT of each part to
// its signed URL with an ETag in reply, finish with the parts' ETags, abort) and the download of a
// finished video by its sync id. The signed URLs point back at this server's "storage" path, so an
// upload in parts can be downloaded again whole. State is in memory.
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

public final class VideoTransferEndpoints implements StandInServer.Endpoints {

    private static final class Upload {
        final String projectName;
        final int totalChunks;
        final Map<Integer, byte[]> parts = new TreeMap<>();

        Upload(String projectName, int totalChunks) {
            this.projectName = projectName;
            this.totalChunks = totalChunks;
        }
    }

    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, byte[]> videos = new LinkedHashMap<>();

    /** A video already uploaded under the sync id. */
    public synchronized VideoTransferEndpoints stored(String syncId, byte[] video) {
        videos.put(syncId, video);
        return this;
    }

    /** The finished video stored under the sync id, or null. */
    public synchronized byte[] video(String syncId) {
        return videos.get(syncId);
    }

    @Override
    public void register(StandInServer server) {
        server.route("POST", "2.0/video/upload/start", call -> {
            Map<String, String> form = form(call.bodyText());
            int chunks = Integer.parseInt(form.getOrDefault("totalChunks", "0"));
            String syncId = form.containsKey("syncId") ? form.get("syncId") : UUID.randomUUID().toString();
            synchronized (this) {
                if (!uploads.containsKey(syncId)) uploads.put(syncId, new Upload(form.get("projectName"), chunks));
            }
            List<String> urls = new ArrayList<>();
            for (int n = 1; n <= chunks; n++) urls.add(signedPartUrl(call, syncId, n));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("syncId", syncId);
            body.put("uploadedSize", 0);
            body.put("presignedUrls", urls);
            return StandInServer.Reply.json(200, body);
        });
        server.route("GET", "2.0/video/{syncId}/upload/part/{partNumber}/url", call -> {
            String syncId = call.pathParams.get("syncId");
            if (upload(syncId) == null) return StandInServer.Reply.text(404, "No upload " + syncId);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("value", signedPartUrl(call, syncId, Integer.parseInt(call.pathParams.get("partNumber"))));
            return StandInServer.Reply.json(200, body);
        });
        server.route("PUT", "storage/video/{syncId}/part/{partNumber}", call -> {
            Upload upload = upload(call.pathParams.get("syncId"));
            if (upload == null) return StandInServer.Reply.text(403, "Upload aborted or unknown");
            synchronized (this) {
                upload.parts.put(Integer.parseInt(call.pathParams.get("partNumber")), call.body);
            }
            return StandInServer.Reply.empty(200).header("ETag", "\"" + eTag(call.body) + "\"");
        });
        server.route("POST", "2.0/video/upload/{syncId}/finish", call -> {
            String syncId = call.pathParams.get("syncId");
            Upload upload = upload(syncId);
            if (upload == null) return StandInServer.Reply.text(404, "No upload " + syncId);
            PartPayload[] sent = StandInServer.GSON.fromJson(call.bodyText(), PartPayload[].class);
            synchronized (this) {
                if (sent.length != upload.parts.size()) return StandInServer.Reply.text(400, "Parts missing");
                for (PartPayload p : sent) {
                    byte[] part = upload.parts.get(p.partNumber);
                    if (part == null || !eTag(part).equals(p.eTag)) return StandInServer.Reply.text(400, "Bad part " + p.partNumber);
                }
                java.io.ByteArrayOutputStream whole = new java.io.ByteArrayOutputStream();
                for (byte[] part : upload.parts.values()) whole.write(part, 0, part.length);
                videos.put(syncId, whole.toByteArray());
                uploads.remove(syncId);
            }
            return StandInServer.Reply.empty(200);
        });
        server.route("POST", "2.0/video/{syncId}/upload/abort", call -> {
            synchronized (this) {
                uploads.remove(call.pathParams.get("syncId"));
            }
            return StandInServer.Reply.empty(200);
        });
        server.route("GET", "2.0/video/download/{syncId}", call -> {
            byte[] video = video(call.pathParams.get("syncId"));
            return video == null ? StandInServer.Reply.text(404, "No video")
                    : StandInServer.Reply.bytes(200, video, "video/mp4");
        });
    }

    /** Body of a finish call: one entry per part. */
    static final class PartPayload {
        String eTag;
        int partNumber;
    }

    private synchronized Upload upload(String syncId) {
        return uploads.get(syncId);
    }

    /** A URL on this server, signed for an hour from now in the object store's query format. */
    private static String signedPartUrl(StandInServer.Call call, String syncId, int part) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "http://" + call.header("host") + StandInServer.BASE_PATH + "storage/video/" + syncId + "/part/" + part
                + "?X-Amz-Date=" + format.format(new Date()) + "&X-Amz-Expires=3600";
    }

    private static String eTag(byte[] body) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
