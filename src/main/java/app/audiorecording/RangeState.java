/*
 * Immutable AudioOverlayEvent holding a start, an end and an int of flags, all set at
 * construction; nothing here checks that the start comes before the end.
 */
package app.audiorecording;

public final class RangeState extends AudioOverlayEvent {
    private final long startUs;
    private final int flags;
    private final long endUs;

    public RangeState(long startUs, int flags, long endUs) {
        super();
        this.startUs = startUs;
        this.flags = flags;
        this.endUs = endUs;
    }

    public final long getEndUs() {
        return this.endUs;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final long getStartUs() {
        return this.startUs;
    }
}
