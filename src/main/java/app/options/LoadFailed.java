package app.options;

/**
 * Options change carrying the Throwable that ended loading, stored without a null check.
 */
public final class LoadFailed extends OptionsChange {
    private final Throwable error;

    public LoadFailed(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
