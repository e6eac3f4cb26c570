package app.camera.verify;

import androidx.annotation.NonNull;

/**
 * It represents the error state of the view.
 */
public final class VerifyErrorState extends CameraEvent {

    /**
     * The error that happened.
     */
    private final Throwable error;

    /**
     * It constructs the error state type.
     *
     * @param error that happened.
     */
    public VerifyErrorState(@NonNull Throwable error) {
        // The parent gets null; the error is held only here and returned unchanged.
        super();
        this.error = error;
    }


    public final Throwable getError() {
        return error;
    }
}
