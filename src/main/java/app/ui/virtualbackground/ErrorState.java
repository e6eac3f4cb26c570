/*
 * A VirtualBackgroundChange variant carrying a Throwable, fixed at construction and returned by
 * getThrowable.
 */
package app.ui.virtualbackground;

public final class ErrorState extends VirtualBackgroundChange {

    private final Throwable throwable;

    public ErrorState(Throwable throwable) {
        super();
        this.throwable = throwable;
    }

    public final Throwable getThrowable() {
        return throwable;
    }
}
