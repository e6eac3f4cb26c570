/*
 * Stateless scene event whose private constructor leaves INSTANCE as the only instance.
 */
package app.camera3;

public final class Idle extends SceneEventBase {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
        super();
    }
}
