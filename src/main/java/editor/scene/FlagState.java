/*
 * An OverlayState carrying one immutable boolean set at construction.
 */
package editor.scene;

public final class FlagState extends OverlayState {
    private final boolean value;

    public FlagState(boolean value) {
        super(null);
        this.value = value;
    }

    public final boolean getValue() {
        return value;
    }
}
