// Stand-in for the template endpoints of the app's REST server (see StandInServer): the company's
// templates as one zip holding a template structure and a profiles property list (XML plists, the
// entries the template sync extracts), and the zip's last-modified date as a HEAD reply.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds, once in the constructor, a zip of two XML property lists: a structure giving each
 * template name one five-second "Intro" scene, and a single "alles" profile that names them all.
 * The GET route returns those fixed bytes, and the HEAD route reports when this object was
 * created, as an HTTP date.
 */
public final class TemplateEndpoints implements StandInServer.Endpoints {

    private final byte[] zip;
    private final Date lastModified = new Date();

    /** Each template gets one scene; the "alles" profile lists them all. */
    public TemplateEndpoints(String... templateNames) {
        StringBuilder structure = new StringBuilder("<array>");
        StringBuilder profile = new StringBuilder("<array><dict><key>name</key><string>alles</string><key>templates</key><array>");
        for (String name : templateNames) {
            structure.append("<dict><key>templateName</key><string>").append(name).append("</string>")
                    .append("<key>videoProject</key><dict><key>title</key><string>").append(name).append("</string>")
                    .append("<key>sceneList</key><array><dict><key>title</key><string>Intro</string>")
                    .append("<key>duration</key><real>5</real></dict></array></dict></dict>");
            profile.append("<string>").append(name).append("</string>");
        }
        zip = zip(plist(structure.append("</array>")), plist(profile.append("</array></dict></array>")));
    }

    @Override
    public void register(StandInServer server) {
        server.route("GET", "1.2/zip", call -> StandInServer.Reply.bytes(200, zip, "application/zip"));
        server.route("HEAD", "1.2/zipLastModified", call -> {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return StandInServer.Reply.empty(200).header("Last-Modified", format.format(lastModified));
        });
    }

    private static String plist(CharSequence body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\">" + body + "</plist>";
    }

    private static byte[] zip(String structure, String profiles) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                out.putNextEntry(new ZipEntry("templateStructure.plist"));
                out.write(structure.getBytes(StandardCharsets.UTF_8));
                out.putNextEntry(new ZipEntry("profiles.plist"));
                out.write(profiles.getBytes(StandardCharsets.UTF_8));
            }
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
