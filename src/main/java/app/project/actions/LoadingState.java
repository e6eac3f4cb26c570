package app.project.actions;

/**
 * It represents the view states.
 */
public final class LoadingState extends ProjectEvent {

    /**
     * It construct the loading state instance.
     */
    public static final LoadingState INSTANCE = new LoadingState();

    /**
     * Deny instantiations.
     */
    private LoadingState() {
        // Private so that INSTANCE stays the only loading state object.
        super(null);
    }
}
