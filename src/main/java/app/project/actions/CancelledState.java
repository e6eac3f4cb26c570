package app.project.actions;

/**
 * Represents the cancelled state.
 */
public final class CancelledState extends ProjectEvent {

    /**
     * The only instance of the cancelled state.
     */
    public static final CancelledState INSTANCE = new CancelledState();

    /**
     * Disable instantiations.
     */
    private CancelledState() {
        // Private so that INSTANCE stays the only cancelled state object.
        super(null);
    }
}
