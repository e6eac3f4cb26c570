/*
 * Stateless scene event whose private constructor leaves INSTANCE as the only instance.
 */
package app.camera3;

public final class Ready extends SceneEventBase {
    public static final Ready INSTANCE = new Ready();

    private Ready() {
        super();
    }
}
