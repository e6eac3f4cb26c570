/*
 * A stateless idle state; the constructor is private, so INSTANCE is the only instance.
 */
package app.newproject;

public final class NewProjectIdleState extends FullViewState {
    public static final NewProjectIdleState INSTANCE = new NewProjectIdleState();

    private NewProjectIdleState() {
        super(null);
    }
}
