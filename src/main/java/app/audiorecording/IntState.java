/*
 * Immutable AudioOverlayEvent holding one int set at construction.
 */
package app.audiorecording;

public final class IntState extends AudioOverlayEvent {
    private final int value;

    public IntState(int value) {
        super();
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
