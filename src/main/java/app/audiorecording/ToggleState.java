/*
 * Immutable AudioOverlayEvent holding one boolean, read through isEnabled.
 */
package app.audiorecording;

public final class ToggleState extends AudioOverlayEvent {
    private final boolean enabled;

    public ToggleState(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
