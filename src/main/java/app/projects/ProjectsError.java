package app.projects;

/**
 * Result holding the failure exactly as passed; it may be null.
 */
public final class ProjectsError extends ProjectsResult {

    private final Throwable error;

    public ProjectsError(Throwable error) {
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
