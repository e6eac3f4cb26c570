package app.projects;

/**
 * Stateless result; the private constructor makes INSTANCE the only instance.
 */
public final class ProjectsEmpty extends ProjectsResult {

    public static final ProjectsEmpty INSTANCE = new ProjectsEmpty();

    private ProjectsEmpty() {
        super(null);
    }
}
