package app.project;

import app.components.ServiceLauncher;

/**
 * Combines {@link ServiceLauncher} with the operations of {@link ProjectService}.
 */
public interface ProjectClient extends ServiceLauncher, ProjectService {
}
