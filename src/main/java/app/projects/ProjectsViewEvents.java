/*
 * Projects screen contract: eleven untyped Observable streams of user input and lifecycle events,
 * plus rendering of ProjectsFullViewState through BaseView.
 */
package app.projects;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface ProjectsViewEvents extends BaseView<ProjectsFullViewState> {

    Observable searchQueries();

    Observable filterChanges();

    Observable sortChanges();

    Observable createClicks();

    Observable newProjectClicks();

    Observable renameRequests();

    Observable deleteRequests();

    Observable itemSelections();

    Observable onCreated();

    Observable scrollEvents();

    Observable sortByClicks();

}
