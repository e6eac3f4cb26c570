/*
 * Edit-dialog action that carries the Throwable behind a failure, for subscribers to read.
 */
package teldedex;

public final class Failure extends TeldeDexEditDialogAction {
    private final Throwable throwable;

    public Failure(Throwable throwable) {
        super(null);
        this.throwable = throwable;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }
}
