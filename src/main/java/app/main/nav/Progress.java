/*
 * A MainEvent carrying a progress value as a double; it passes null to the MainEvent constructor.
 */
package app.main.nav;

public final class Progress extends MainEvent {
    private final double progress;

    public Progress(double progress) {
        super(null);
        this.progress = progress;
    }
}
