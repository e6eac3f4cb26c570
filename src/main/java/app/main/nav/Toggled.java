/*
 * A MainEvent that records whether something is enabled; it passes null to the MainEvent
 * constructor.
 */
package app.main.nav;

public final class Toggled extends MainEvent {
    private final boolean enabled;

    public Toggled(boolean enabled) {
        super(null);
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
