/*
 * Immutable AudioOverlayEvent with a boxed Boolean, so its value can be true, false or null.
 */
package app.audiorecording;

public final class OptionalBooleanState extends AudioOverlayEvent {
    private final Boolean value;

    public OptionalBooleanState(Boolean value) {
        super();
        this.value = value;
    }

    public final Boolean getValue() {
        return this.value;
    }
}
