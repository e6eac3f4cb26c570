/*
 * A stateless idle MainEvent; its constructor is private, so INSTANCE is the only instance.
 */
package app.main.nav;

public final class Idle extends MainEvent {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
        super(null);
    }
}
