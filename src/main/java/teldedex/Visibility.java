/*
 * Edit-dialog action that carries whether the target should be visible.
 */
package teldedex;

public final class Visibility extends TeldeDexEditDialogAction {
    private final boolean visible;

    public Visibility(boolean visible) {
        super(null);
        this.visible = visible;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
