/*
 * Import-media action for the idle state, shared as one instance behind a private constructor.
 */
package importmedia;

public final class Idle extends ImportMediaAction {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
        super(null);
    }
}
