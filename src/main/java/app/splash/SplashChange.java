package app.splash;

/**
 * A change of the splash screen's state; it may carry the error that caused it.
 */
public abstract class SplashChange {
    private final Throwable error;

    protected SplashChange(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
