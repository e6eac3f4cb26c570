/*
 * A MainEvent that records whether something is visible; it passes null to the MainEvent
 * constructor.
 */
package app.main.nav;

public final class Visible extends MainEvent {
    private final boolean visible;

    public Visible(boolean visible) {
        super(null);
        this.visible = visible;
    }

    public final boolean getVisible() {
        return this.visible;
    }
}
