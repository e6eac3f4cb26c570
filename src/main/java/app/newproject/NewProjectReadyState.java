/*
 * A stateless ready state; the constructor is private, so INSTANCE is the only instance.
 */
package app.newproject;

public final class NewProjectReadyState extends FullViewState {
    public static final NewProjectReadyState INSTANCE = new NewProjectReadyState();

    private NewProjectReadyState() {
        super(null);
    }
}
