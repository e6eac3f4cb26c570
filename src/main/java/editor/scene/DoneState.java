/*
 * A stateless OverlayState whose private constructor keeps instance the only copy.
 */
package editor.scene;

public final class DoneState extends OverlayState {
    public final static DoneState instance = new DoneState();

    private DoneState() {
        super(null);
    }

}
