package app.approvals;

public final class ApproversError extends ViewState
{
    private final Throwable throwable;
    
    /**
     * Wraps a failure as a ViewState. The throwable is kept exactly as passed, null included.
     */
    public ApproversError(final Throwable throwable) {
        super(null);
        this.throwable = throwable;
    }
    
    public final Throwable getThrowable() {
        return this.throwable;
    }
}
