package app.project.actions;

import androidx.annotation.Nullable;

/**
 * Represents the error state.
 */
public final class FailureState extends ProjectEvent {  //NOPMD: FinalClass

    /**
     * It represents the failure state.
     */
    private final Throwable error;

    /**
     * It construct the failure state.
     *
     * @param error error.
     */
    public FailureState(Throwable error) {
        // The parent gets null; the error is kept in this field and returned as-is by getError.
        super(null);
        this.error = error;
    }

    /**
     * It returns the error that has been triggered.
     *
     * @return the error that has been triggered, or null for a reset state.
     */
    @Nullable
    public final Throwable getError() {
        return error;
    }
}
