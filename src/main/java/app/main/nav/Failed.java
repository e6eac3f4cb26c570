/*
 * A MainEvent for a failure, carrying the Throwable; it passes null to the MainEvent constructor.
 */
package app.main.nav;

public final class Failed extends MainEvent {
    private final Throwable error;
    public Failed(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
