/*
 * Declares raw, untyped Observables for each settings click, for resolution selection and for
 * creation, and extends BaseView over ProjectSettingsFullViewState.
 */
package app.projectsettings;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface ProjectSettingsPresenter extends BaseView<ProjectSettingsFullViewState> {

	Observable videoClicks();

	Observable musicContainerClicks();

	Observable logoContainerClicks();

	Observable resolutionContainerClicks();

	Observable resolutionSelected();

	Observable deleteClicks();

	Observable deleteContainerClicks();

	Observable onCreated();
}
