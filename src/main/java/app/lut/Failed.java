/*
 * A LUT view state for a failure, carrying the Throwable; it passes null to the LutViewState
 * constructor.
 */
package app.lut;

public final class Failed extends LutViewState {
    private final Throwable error;
    public Failed(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
