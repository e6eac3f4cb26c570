/*
 * Scene event carrying a single boolean, fixed at construction and read back through isEnabled.
 */
package app.camera3;

public final class Toggle extends SceneEventBase {
    private final boolean enabled;

    public Toggle(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
