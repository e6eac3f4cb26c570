/*
 * Trim state that carries the Throwable it was built with.
 */
package app.trim;

public final class TrimError extends TrimUiState {
    private final Throwable error;

    public TrimError(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
