/*
 * Collects tracks and samples in an in-memory DeviceMediaFile and writes the file only on stop(),
 * so DeviceMediaExtractor can read back sample times and flags. start, release and the orientation
 * hint do nothing.
 */
package device;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Device-level stand-in for the platform's MP4 muxer: writes the tracks and timed samples as a DeviceMediaFile on stop(). */
@Implements(MediaMuxer.class)
public class DeviceMediaMuxer {
    private File file;
    private final DeviceMediaFile media = new DeviceMediaFile();

    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        file = new File(path);
        // Creates or truncates the file at once, so the path exists as an empty file until stop()
        // writes it.
        new FileOutputStream(file).close();
    }

    @Implementation
    protected int addTrack(MediaFormat format) {
        media.tracks.add(format);
        // Track indices are 0-based positions in the order the tracks were added.
        return media.tracks.size() - 1;
    }

    @Implementation
    protected void start() {}

    @Implementation
    protected void setOrientationHint(int degrees) {}

    @Implementation
    protected void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (info.size == 0) return;
        byte[] data = new byte[info.size];
        // A duplicate reads info.size bytes from info.offset without moving the caller's buffer;
        // zero-size buffers were dropped above.
        ByteBuffer source = buffer.duplicate();
        source.position(info.offset);
        source.get(data);
        synchronized (media) {
            media.samples.add(new DeviceMediaFile.Sample(track, info.presentationTimeUs, info.flags, data));
        }
    }

    @Implementation
    protected void stop() throws IOException {
        synchronized (media) {
            media.write(file);
        }
    }

    @Implementation
    protected void release() {}
}
