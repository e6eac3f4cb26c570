/*
 * Stateless scene event whose private constructor leaves INSTANCE as the only instance.
 */
package app.camera3;

public final class Done extends SceneEventBase {
    public static final Done INSTANCE = new Done();

    private Done() {
        super();
    }
}
