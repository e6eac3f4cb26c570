/*
 * A stateless idle LUT view state; its constructor is private, so INSTANCE is the only instance.
 */
package app.lut;

public final class Idle extends LutViewState {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
        super(null);
    }
}
