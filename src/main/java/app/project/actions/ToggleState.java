package app.project.actions;

/**
 * Represents the toggle state.
 */
public final class ToggleState extends ProjectEvent {  //NOPMD: FinalClass

    /**
     * The enabled flag.
     */
    private final boolean enabled;

    /**
     * It construct the toggle state.
     *
     * @param enabled flag.
     */
    public ToggleState(boolean enabled) {
        super(null);
        // The flag is fixed at construction; another enabled value needs a new ToggleState.
        this.enabled = enabled;
    }

    /**
     * Check if the state is enabled.
     *
     * @return the enabled state.
     */
    public final boolean isEnabled() {
        return enabled;
    }
}
