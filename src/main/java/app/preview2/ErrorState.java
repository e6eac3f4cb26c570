/*
 * Wraps a Throwable as a preview change, passing null to the PreviewChange constructor and
 * returning the error unchanged from its getter.
 */
package app.preview2;

public final class ErrorState extends PreviewChange {
    private final Throwable error;

    public ErrorState(Throwable th) {
        super(null);
        this.error = th;
    }

    public final Throwable getError() {
        return this.error;
    }
}
