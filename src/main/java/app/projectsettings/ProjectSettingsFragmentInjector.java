/*
 * One-method contract: inject receives a ProjectSettingsFragment to act on.
 */
package app.projectsettings;

import blog.selmetec.android.features.main.projects.projectsettings.ProjectSettingsFragment;

public interface ProjectSettingsFragmentInjector{

	void inject(ProjectSettingsFragment fragment);

}
