// Stand-in for the project asset transfer endpoints of the app's REST server (see StandInServer):
// multipart uploads of takes, take images and voice-overs (start with signed part URLs, a fresh
// signed URL per part, PUT of each part with an ETag in reply, finish with the parts' ETags, which
// answers the object's link), and the object's signed download URL ("objects/{key}" answers
// {"url": ..., "fileUrl": ...} pointing at "storage/object/{key}", as object storage does). State is in
// memory; refusingStarts(status) makes upload starts answer an error.
package server;

import java.io.ByteArrayOutputStream;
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

public final class ProjectAssetEndpoints implements StandInServer.Endpoints {

    /** The app uploads in parts of this size. */
    private static final long PART_SIZE = 5242880L;

    private final Map<String, Map<Integer, byte[]>> uploads = new HashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private int refusedStartStatus;

    /** From now on, upload starts answer this error status. */
    public synchronized ProjectAssetEndpoints refusingStarts(int status) {
        refusedStartStatus = status;
        return this;
    }

    /** The finished object stored under the key a finish call answered, or null. */
    public synchronized byte[] stored(String key) {
        return objects.get(key);
    }

    @Override
    public void register(StandInServer server) {
        for (String kind : new String[] {"takes", "takes/images", "voiceovers"}) {
            server.route("POST", "2.0/" + kind + "/upload/start", call -> {
                synchronized (this) {
                    if (refusedStartStatus != 0) return StandInServer.Reply.text(refusedStartStatus, "Refused");
                }
                String syncId = UUID.randomUUID().toString();
                long size = Long.parseLong(call.query.getOrDefault("fileSize", "0"));
                int parts = kind.equals("takes/images") ? 1 : (int) Math.max(1, (size + PART_SIZE - 1) / PART_SIZE);
                synchronized (this) {
                    uploads.put(syncId, new TreeMap<>());
                }
                List<String> urls = new ArrayList<>();
                for (int n = 1; n <= parts; n++) urls.add(partUrl(call, syncId, n));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("syncId", syncId);
                body.put("uploadedSize", 0);
                if (kind.equals("takes/images")) body.put("presignedUrl", urls.get(0));
                else body.put("presignedUrls", urls);
                return StandInServer.Reply.json(200, body);
            });
            server.route("POST", "2.0/" + kind + "/upload/{syncId}/finish", call -> {
                String syncId = call.pathParams.get("syncId");
                synchronized (this) {
                    Map<Integer, byte[]> parts = uploads.get(syncId);
                    if (parts == null || parts.isEmpty()) return StandInServer.Reply.text(404, "No upload " + syncId);
                    if (!kind.equals("takes/images")) {
                        VideoTransferEndpoints.PartPayload[] sent = StandInServer.GSON.fromJson(call.bodyText(), VideoTransferEndpoints.PartPayload[].class);
                        // Unlike S3, whose CompleteMultipartUpload refuses any part but the last
                        // that is smaller than 5 MiB, this stub checks only the number of parts
                        // and each part's ETag, so parts of any size are accepted.
                        if (sent.length != parts.size()) return StandInServer.Reply.text(400, "Parts missing");
                        for (VideoTransferEndpoints.PartPayload p : sent) {
                            byte[] part = parts.get(p.partNumber);
                            if (part == null || !eTag(part).equals(p.eTag)) return StandInServer.Reply.text(400, "Bad part " + p.partNumber);
                        }
                    }
                    ByteArrayOutputStream whole = new ByteArrayOutputStream();
                    for (byte[] part : parts.values()) whole.write(part, 0, part.length);
                    objects.put(syncId, whole.toByteArray());
                    uploads.remove(syncId);
                }
                return StandInServer.Reply.json(200, value(base(call) + "objects/" + syncId));
            });
        }
        for (String kind : new String[] {"takes", "voiceovers"}) {
            server.route("GET", "2.0/" + kind + "/{syncId}/upload/part/{partNumber}/url", call -> {
                String syncId = call.pathParams.get("syncId");
                synchronized (this) {
                    if (!uploads.containsKey(syncId)) return StandInServer.Reply.text(404, "No upload " + syncId);
                }
                return StandInServer.Reply.json(200, value(partUrl(call, syncId, Integer.parseInt(call.pathParams.get("partNumber")))));
            });
        }
        server.route("PUT", "storage/upload/{syncId}/part/{partNumber}", call -> {
            synchronized (this) {
                Map<Integer, byte[]> parts = uploads.get(call.pathParams.get("syncId"));
                if (parts == null) return StandInServer.Reply.text(403, "Upload aborted or unknown");
                parts.put(Integer.parseInt(call.pathParams.get("partNumber")), call.body);
            }
            return StandInServer.Reply.empty(200).header("ETag", "\"" + eTag(call.body) + "\"");
        });
        server.route("GET", "objects/{key}", call -> {
            if (stored(call.pathParams.get("key")) == null) return StandInServer.Reply.text(404, "No object");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("id", call.pathParams.get("key"));
            body.put("url", base(call) + "storage/object/" + call.pathParams.get("key"));
            body.put("fileUrl", base(call) + "storage/object/" + call.pathParams.get("key"));
            return StandInServer.Reply.json(200, body);
        });
        server.route("GET", "storage/object/{key}", call -> {
            byte[] object = stored(call.pathParams.get("key"));
            return object == null ? StandInServer.Reply.text(404, "No object") : StandInServer.Reply.bytes(200, object, "application/octet-stream");
        });
    }

    private static Map<String, Object> value(String value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("value", value);
        return body;
    }

    private static String base(StandInServer.Call call) {
        return "http://" + call.header("host") + StandInServer.BASE_PATH;
    }

    /** A URL on this server, signed for an hour from now in the object store's query format. */
    private static String partUrl(StandInServer.Call call, String syncId, int part) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Unlike an S3 presigned URL, which also carries X-Amz-Algorithm, X-Amz-Credential,
        // X-Amz-SignedHeaders and X-Amz-Signature and is refused once X-Amz-Expires has passed,
        // this URL has no signature, and the PUT route never reads its date or expiry, so it keeps
        // working after the hour.
        return base(call) + "storage/upload/" + syncId + "/part/" + part + "?X-Amz-Date=" + format.format(new Date()) + "&X-Amz-Expires=3600";
    }

    private static String eTag(byte[] body) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
