/*
 * Import-media action that carries the Throwable behind a failed import, for subscribers to read.
 */
package importmedia;

public final class Failure extends ImportMediaAction {
    private final Throwable throwable;

    public Failure(Throwable throwable) {
        super(null);
        this.throwable = throwable;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }
}
