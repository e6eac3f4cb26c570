/*
 * Event carrying the Throwable given at construction, returned unchanged by getError; null is not
 * rejected.
 */
package app.fenvotra;

public final class ErrorOccurred extends FenvoTraEvent {
    private final Throwable error;

    public ErrorOccurred(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
