package app.approval.state;

/**
 * Carries the failure behind an approval change; the base constructor receives null.
 */
public final class ErrorState extends ApprovalChange {

    private final Throwable throwable;

    public ErrorState(final Throwable throwable) {
        super(null);
        this.throwable = throwable;
    }

    public final Throwable getThrowable() {
        return throwable;
    }

}
