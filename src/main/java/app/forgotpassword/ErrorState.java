package app.forgotpassword;

import androidx.annotation.NonNull;

/**
 * It represents the state when an error happened.
 */
public final class ErrorState extends ForgotPasswordChange {

    private final Throwable error;

    /**
     * It constructs the error state with the given error.
     *
     * @param error that happened.
     */
    public ErrorState(@NonNull Throwable error) {
        // The parent gets null; the error lives only in this field and getError returns it as
        // passed.
        super(null);
        this.error = error;
    }

    /**
     * It returns the error related to this error state.
     *
     * @return the error that happened.
     */
    @NonNull
    public final Throwable getError() {
        return error;
    }
}
