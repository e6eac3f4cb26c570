package app.inputdialog;

/**
 * Change carrying a failure; the parent gets null and only the error is kept.
 */
public final class InputDialogErrorState extends InputChange {
    private final Throwable error;

    public InputDialogErrorState(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
