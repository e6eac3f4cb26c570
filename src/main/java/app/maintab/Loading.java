/*
 * Loading state singleton: the private constructor leaves INSTANCE as its only instance.
 */
package app.maintab;

public final class Loading extends NonInstantiableState {
    public static final Loading INSTANCE = new Loading();

    private Loading() {
        super(null);
    }
}
