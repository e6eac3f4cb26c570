package app.project.actions;

import blog.storybox.android.features.main.projects.project.ProjectFragment;

/**
 * Inject interface dependencies for the project fragment.
 */
public interface ProjectFragmentInjector {

    /**
     * Inject the dependencies in the {@link ProjectFragment} class.
     *
     * @param fragment to inject the dependencies.
     */
    void inject(ProjectFragment fragment);
}
