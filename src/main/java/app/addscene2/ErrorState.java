/*
 * Keeps a Throwable for the background image screen, fixed at construction and stored even when
 * null.
 */
package app.addscene2;

/**
 * Background image state holding an error.
 */
public final class ErrorState extends BackgroundImageState {
    private final Throwable error;

    public ErrorState(Throwable error) {
        super();
        this.error = error;
    }

    public final Throwable getError() {
        return error;
    }
}
