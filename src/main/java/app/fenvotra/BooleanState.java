package app.fenvotra;

/**
 * Scene details event carrying the player's playback-completed flag (DelayedResetFlow clears it).
 */
public final class BooleanState extends FenvoTraEvent {
    private final boolean value;

    public BooleanState(boolean value) {
        super(null);
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }
}
