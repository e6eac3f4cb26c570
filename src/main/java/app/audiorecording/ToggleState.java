package app.audiorecording;

/**
 * Immutable event holding one enabled flag.
 */
public final class ToggleState extends AudioOverlayEvent {
    private final boolean enabled;

    public ToggleState(boolean z) {
        super();
        this.enabled = z;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
