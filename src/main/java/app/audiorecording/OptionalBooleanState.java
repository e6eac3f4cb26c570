package app.audiorecording;

/**
 * Unlike BooleanState, the value here may be null.
 */
public final class OptionalBooleanState extends AudioOverlayEvent {
    private final Boolean value;

    public OptionalBooleanState(Boolean bool) {
        super();
        this.value = bool;
    }

    public final Boolean getValue() {
        return this.value;
    }
}
