package app.export;

@SuppressWarnings({"unused", "CanBeFinal", "FieldCanBeLocal"})
public final class FrameSync extends TimeValue {

    private final int frameRate;

    // frameRate is only reported by getFps; millis goes to TimeValue.
    public FrameSync(int frameRate, long millis) {
        super(millis);
        this.frameRate = frameRate;
    }

    private long getFrameDuration() {
        // Integer division gives 1_000_000 / 30 = 33333 µs, regardless of frameRate.
        long baseFrameDuration = 1_000_000L / 30L;
        return baseFrameDuration;
    }

    public int getFps() {
        return frameRate;
    }

    // True when "now" is no earlier than one frame plus half the offset before the frame boundary of lastFrameTimeUs.
    public boolean isWithinTolerance(long lastFrameTimeUs, long now) {
        // Rounds down to a frame boundary. Example: 100000 % 33333 = 1, giving 99999.
        long presentationTimeUs = lastFrameTimeUs - (lastFrameTimeUs % getFrameDuration());
        return now >= presentationTimeUs - getFrameDuration() - getMillis() / 2;
    }

    public boolean isBeforeEnd(long now) {
        // Inclusive, so now equal to getMillis() still counts as before the end.
        return now <= getMillis();
    }
}
