/*
 * Idle state singleton: the private constructor leaves INSTANCE as its only instance.
 */
package app.maintab;

public final class Idle extends NonInstantiableState {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
        super(null);
    }
}
