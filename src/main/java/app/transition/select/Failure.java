/*
 * A PresenterChange that carries a Throwable and passes null to its superclass constructor.
 */
package app.transition.select;

public final class Failure extends PresenterChange {

    private final Throwable exception;

    public Failure(Throwable exception) {
        super(null);
        this.exception = exception;
    }

    public final Throwable getException() {
        return exception;
    }
}
