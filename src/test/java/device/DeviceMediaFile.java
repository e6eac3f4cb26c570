package device;

import android.media.MediaFormat;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device-level stand-in for the platform's MP4 writer and reader (DeviceMediaMuxer,
 * DeviceMediaExtractor): a file of tracks (their formats) and samples (track, time, flags, bytes)
 * in the order written. Robolectric's muxer shadow writes the bytes alone and its extractor reads
 * only registered data without sample times, so a step could not read back what another wrote.
 * A track's duration is its last sample's time plus one sample interval, as in an MP4 file.
 */
final class DeviceMediaFile {
    private static final String MAGIC = "device-media-1";
    private static final String[] INT_KEYS = {MediaFormat.KEY_WIDTH, MediaFormat.KEY_HEIGHT, MediaFormat.KEY_SAMPLE_RATE,
        MediaFormat.KEY_CHANNEL_COUNT, MediaFormat.KEY_ROTATION};

    static final class Sample {
        final int track;
        final long timeUs;
        final int flags;
        final byte[] data;

        Sample(int track, long timeUs, int flags, byte[] data) {
            this.track = track;
            this.timeUs = timeUs;
            this.flags = flags;
            this.data = data;
        }
    }

    final List<MediaFormat> tracks = new ArrayList<>();
    final List<Sample> samples = new ArrayList<>();

    void write(File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(MAGIC);
            out.writeInt(tracks.size());
            for (int t = 0; t < tracks.size(); t++) {
                MediaFormat format = tracks.get(t);
                out.writeUTF(format.getString(MediaFormat.KEY_MIME));
                for (String key : INT_KEYS) out.writeInt(format.containsKey(key) ? format.getInteger(key) : -1);
                out.writeLong(duration(t));
            }
            out.writeInt(samples.size());
            for (Sample sample : samples) {
                out.writeInt(sample.track);
                out.writeLong(sample.timeUs);
                out.writeInt(sample.flags);
                out.writeInt(sample.data.length);
                out.write(sample.data);
            }
        }
    }

    private long duration(int track) {
        long last = -1, interval = 0;
        for (Sample sample : samples) {
            if (sample.track != track) continue;
            if (last >= 0) interval = sample.timeUs - last;
            last = sample.timeUs;
        }
        return last < 0 ? 0 : last + interval;
    }

    /** The file's tracks and samples, or null for a file this muxer did not write. */
    static DeviceMediaFile read(File file) {
        DeviceMediaFile media = new DeviceMediaFile();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (!MAGIC.equals(in.readUTF())) return null;
            int trackCount = in.readInt();
            for (int t = 0; t < trackCount; t++) {
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_MIME, in.readUTF());
                for (String key : INT_KEYS) {
                    int value = in.readInt();
                    if (value >= 0) format.setInteger(key, value);
                }
                format.setLong(MediaFormat.KEY_DURATION, in.readLong());
                media.tracks.add(format);
            }
            int sampleCount = in.readInt();
            for (int s = 0; s < sampleCount; s++) {
                int track = in.readInt();
                long timeUs = in.readLong();
                int flags = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                media.samples.add(new Sample(track, timeUs, flags, data));
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return media;
    }
}
