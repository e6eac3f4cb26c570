package app.projectsettings;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Exposes user-event streams as raw Observables, so element types are not checked.
 */
public interface ProjectSettingsPresenter extends BaseView{

	Observable videoClicks();

	Observable musicClicks();

	Observable logoClicks();

	Observable tabClicks();

	Observable saveClicks();

	Observable deleteClicks();

	Observable backClicks();

	Observable onCreated();
}
