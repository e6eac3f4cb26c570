package app.projects;

/**
 * Result carrying one enabled flag, fixed at construction.
 */
public final class ProjectsToggle extends ProjectsResult {

    private final boolean enabled;

    public ProjectsToggle(boolean enabled) {
        super(null);
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
