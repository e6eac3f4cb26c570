/*
 * A VirtualBackgroundChange singleton; the private constructor leaves INSTANCE as the only
 * instance.
 */
package app.ui.virtualbackground;

public final class IdleState extends VirtualBackgroundChange {

    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super();
    }

}
