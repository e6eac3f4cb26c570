/*
 * Immutable AudioOverlayEvent that carries one primitive boolean, fixed at construction.
 */
package app.audiorecording;

public final class BooleanState extends AudioOverlayEvent {
    private final boolean value;

    public BooleanState(boolean value) {
        super();
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }
}
