/*
 * A shared singleton OverlayState that carries no data and compares by identity.
 */
package editor.scene;

public final class EmptyState extends OverlayState {
    public final static EmptyState instance = new EmptyState();

    private EmptyState() {
        super(null);
    }
}
