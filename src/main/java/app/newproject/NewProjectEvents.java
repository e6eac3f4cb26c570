/*
 * Declares the untyped Rx streams a new-project view emits: projects, actions and retries.
 */
package app.newproject;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface NewProjectEvents extends BaseView<NewProjectDialogFullViewState> {

    Observable observeProjects();

    Observable observeActions();

    Observable observeRetries();
}
