/*
 * Carries the Throwable given at construction with no null check, so getError returns null if null
 * was passed.
 */
package editor.scene;

/**
 * Overlay state holding an error.
 */
public final class FailureState extends OverlayState {
    private final Throwable error;

    public FailureState(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return error;
    }
}
