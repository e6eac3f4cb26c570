/*
 * Immutable AudioOverlayEvent wrapping one Throwable; the constructor stores null without
 * checking.
 */
package app.audiorecording;

public final class ErrorState extends AudioOverlayEvent {
    private final Throwable error;

    public ErrorState(Throwable th) {
        super();
        this.error = th;
    }

    public final Throwable getError() {
        return this.error;
    }
}
