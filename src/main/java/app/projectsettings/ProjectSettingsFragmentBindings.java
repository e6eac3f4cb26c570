/*
 * Writes collaborators directly into ProjectSettingsFragment fields: setSubject sets
 * fragmentResult to a raw PublishSubject, and setPresenter sets presenter to a
 * ProjectSettingsViewModel. Neither method checks its arguments for null.
 */
package app.projectsettings;

import blog.selmetec.android.features.main.projects.projectsettings.ProjectSettingsFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class ProjectSettingsFragmentBindings{

	public static void setSubject(ProjectSettingsFragment fragment, PublishSubject subject) {
		fragment.fragmentResult = subject;
	}

	public static void setPresenter(ProjectSettingsFragment fragment, ProjectSettingsViewModel presenter){
		fragment.presenter = presenter;
	}
}
