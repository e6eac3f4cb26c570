package app.disclaimer2;

/**
 * Change carrying the failure cause. The constructor accepts a null error.
 */
public final class Failed extends DisclaimerChange {
    private final Throwable error;
    public Failed(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
