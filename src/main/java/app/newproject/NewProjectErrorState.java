/*
 * A full view state that carries a Throwable for the view to read; the superclass receives null.
 */
package app.newproject;

public final class NewProjectErrorState extends FullViewState {
    private final Throwable error;

    public NewProjectErrorState(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
