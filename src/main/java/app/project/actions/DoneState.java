package app.project.actions;

/**
 * Represents the done state.
 */
public final class DoneState extends ProjectEvent {

    /**
     * The only instance of the done state.
     */
    public static final DoneState INSTANCE = new DoneState();

    /**
     * Disable instantiations.
     */
    private DoneState() {
        // Private so that INSTANCE stays the only done state object.
        super(null);
    }
}
