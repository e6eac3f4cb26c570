/*
 * A stateless OverlayState shared through its single instance field.
 */
package editor.scene;

public final class ReadyState extends OverlayState {
    public final static ReadyState instance = new ReadyState();

    private ReadyState() {
        super(null);
    }
}
