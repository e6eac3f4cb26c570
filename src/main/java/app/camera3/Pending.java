/*
 * Stateless scene event whose private constructor leaves INSTANCE as the only instance.
 */
package app.camera3;

public final class Pending extends SceneEventBase {
    public static final Pending INSTANCE = new Pending();

    private Pending() {
        super();
    }
}
