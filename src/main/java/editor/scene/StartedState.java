/*
 * A singleton OverlayState with no data, compared by reference.
 */
package editor.scene;

public final class StartedState extends OverlayState {
    public final static StartedState instance = new StartedState();

    private StartedState() {
        super(null);
    }
}
