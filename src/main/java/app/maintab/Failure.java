/*
 * State object holding the Throwable of a failure, passing null to NonInstantiableState.
 */
package app.maintab;

public final class Failure extends NonInstantiableState {
    private final Throwable error;

    public Failure(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
