package app.project.actions;

/**
 * It represents the view states.
 */
public final class VisibleState extends ProjectEvent {

    /**
     * It represents the visible state.
     */
    private final boolean visible;

    /**
     * It construct the visible state.
     *
     * @param visible flag.
     */
    public VisibleState(boolean visible) {
        super(null);
        // The flag is fixed at construction; a change of visibility needs a new VisibleState.
        this.visible = visible;
    }

    /**
     * It returns the visible state.
     *
     * @return the visible flag.
     */
    public final boolean isVisible() {
        return visible;
    }
}
