/*
 * Immutable AudioOverlayEvent holding one long set at construction.
 */
package app.audiorecording;

public final class LongState extends AudioOverlayEvent {
    private final long value;

    public LongState(long value) {
        super();
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }
}
