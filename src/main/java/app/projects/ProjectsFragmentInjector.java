/*
 * Component contract that injects dependencies into a ProjectsFragment.
 */
package app.projects;

import blog.selmetec.android.features.main.projects.ProjectsFragment;

public interface ProjectsFragmentInjector
    {
        void inject(ProjectsFragment fragment);
    }
