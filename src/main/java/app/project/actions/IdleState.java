package app.project.actions;

/**
 * It represents the view states.
 */
public final class IdleState extends ProjectEvent {

    /**
     * It construct the idle state instance.
     */
    public static final IdleState INSTANCE = new IdleState();

    /**
     * Deny instantiations.
     */
    private IdleState() {
        // Private so that INSTANCE stays the only idle state object.
        super(null);
    }
}
