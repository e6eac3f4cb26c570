package app.videos;

public final class VideoErrorState extends SectionBase {
    private final Throwable error;

    /**
     * The throwable is stored as given, with no null check.
     */
    public VideoErrorState(Throwable th) {
        super(null);
        this.error = th;
    }

    public final Throwable getError() {
        return this.error;
    }
}
