package app.bottomsheet;

/**
 * Carries the failure itself; the superclass constructor is passed null.
 */
public final class ErrorState extends BottomSheetChange {
    private final Throwable error;

    public ErrorState(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
