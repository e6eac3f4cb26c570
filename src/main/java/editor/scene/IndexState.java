/*
 * An OverlayState carrying one int index, stored as given with no range check.
 */
package editor.scene;

public final class IndexState extends OverlayState {
    private final int index;

    public IndexState(int index) {
        super(null);
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
