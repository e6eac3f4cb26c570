/*
 * Stateless scene event whose private constructor leaves INSTANCE as the only instance.
 */
package app.camera3;

public final class Cancelled extends SceneEventBase {
    public static final Cancelled INSTANCE = new Cancelled();

    private Cancelled() {
        super();
    }
}
