/*
 * A single shared stateless OverlayState, so it can be matched by reference.
 */
package editor.scene;

public final class DismissedState extends OverlayState {
    public final static DismissedState instance = new DismissedState();

    private DismissedState() {
        super(null);
    }
}
