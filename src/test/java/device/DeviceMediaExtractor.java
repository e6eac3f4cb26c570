/*
 * Reads back a file that DeviceMediaMuxer wrote, held in memory as a DeviceMediaFile, through one
 * cursor over its samples in written order. next() skips samples whose track is not selected, and
 * every sample getter reports -1 once the cursor passes the last sample. Files the muxer did not
 * write go to Robolectric's extractor for the calls that check registered.
 */
package device;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;

/**
 * Device-level stand-in for the platform's MP4 reader: reads a DeviceMediaFile (DeviceMediaMuxer),
 * giving the selected tracks' samples in order with their times and flags; a missing file fails as
 * the platform does. Any other file is read as Robolectric's extractor reads it (ShadowMediaExtractor.addTrack).
 */
@Implements(MediaExtractor.class)
public class DeviceMediaExtractor extends ShadowMediaExtractor {
    private DeviceMediaFile media = new DeviceMediaFile();
    /** Whether the file is not one the muxer wrote, so Robolectric's extractor reads it. */
    private boolean registered;
    /**
     * A sample counts only if its track index is in this set.
     */
    private final Set<Integer> selected = new HashSet<>();
    /**
     * Index into media.samples; a value equal to the sample count means there is no current
     * sample.
     */
    private int position;

    @Implementation
    protected void setDataSource(String path) {
        File file = new File(path);
        // fail() throws the IOException although this method declares none.
        if (!file.isFile()) DeviceMediaExtractor.<RuntimeException>fail(new IOException("Failed to instantiate extractor."));
        DeviceMediaFile read = DeviceMediaFile.read(file);
        registered = read == null;
        if (registered) super.setDataSource(path);
        else media = read;
    }

    @Implementation
    protected void setDataSource(String path, Map<String, String> headers) {
        setDataSource(path);
    }

    @Implementation
    protected int getTrackCount() {
        if (registered) return super.getTrackCount();
        return media.tracks.size();
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        if (registered) return super.getTrackFormat(index);
        return new MediaFormat(media.tracks.get(index));
    }

    @Implementation
    protected void selectTrack(int index) {
        if (registered) super.selectTrack(index);
        selected.add(index);
        // Selecting rewinds to the first sample of any selected track.
        position = next(0);
    }

    @Implementation
    protected void unselectTrack(int index) {
        if (registered) super.unselectTrack(index);
        selected.remove(index);
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        int at = next(0);
        // The mode is not looked at: the result is the last selected sample in file order timed at
        // or before timeUs, else the first selected one. Example: with selected samples at 0,
        // 33333 and 66666 µs, seekTo(50000) lands on 33333.
        for (int i = next(0); i < media.samples.size(); i = next(i + 1)) {
            if (media.samples.get(i).timeUs <= timeUs) at = i;
        }
        position = at;
    }

    @Implementation
    protected boolean advance() {
        if (registered) return super.advance();
        if (position >= media.samples.size()) return false;
        position = next(position + 1);
        return position < media.samples.size();
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        if (registered) return super.readSampleData(buffer, offset);
        if (position >= media.samples.size()) return -1;
        byte[] data = media.samples.get(position).data;
        // The sample is copied in at offset, then position and limit frame exactly its bytes.
        buffer.position(offset);
        buffer.put(data);
        buffer.position(offset);
        buffer.limit(offset + data.length);
        return data.length;
    }

    @Implementation
    protected long getSampleTime() {
        return position < media.samples.size() ? media.samples.get(position).timeUs : -1;
    }

    @Implementation
    protected int getSampleFlags() {
        // Only the sync bit of the stored flags is reported.
        return position < media.samples.size() ? media.samples.get(position).flags & MediaExtractor.SAMPLE_FLAG_SYNC : -1;
    }

    @Implementation
    protected int getSampleTrackIndex() {
        if (registered) return super.getSampleTrackIndex();
        return position < media.samples.size() ? media.samples.get(position).track : -1;
    }

    @Implementation
    protected long getSampleSize() {
        return position < media.samples.size() ? media.samples.get(position).data.length : -1;
    }

    @Implementation
    protected void release() {}

    /** Throws the platform's IOException, which Robolectric's extractor does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void fail(Throwable e) throws T {
        // The unchecked cast lets callers infer T as RuntimeException, so the checked exception
        // needs no throws clause.
        throw (T) e;
    }

    private int next(int from) {
        // Returns the first index at or after from whose track is selected, or the sample count if
        // there is none.
        int i = from;
        while (i < media.samples.size() && !selected.contains(media.samples.get(i).track)) i++;
        return i;
    }
}
