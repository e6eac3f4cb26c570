/*
 * Static setters that write a presenter, a PublishSubject of fragment results and a ProjectAdapter
 * straight into a ProjectsFragment's fields. setViewModel assigns the adapter field. These let an
 * injector fill the fragment without constructor parameters.
 */
package app.projects;

import app.events7.ProjectAdapter;

import blog.selmetec.android.features.main.projects.ProjectsFragment;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class ProjectsFragmentBinder {
  public static void setPresenter(ProjectsFragment fragment, ProjectListPresenter presenter) {
    fragment.presenter = presenter;
  }

  public static void setEvents(ProjectsFragment fragment, PublishSubject fragmentResult) {
    fragment.fragmentResult = fragmentResult;
  }

  public static void setViewModel(ProjectsFragment fragment, ProjectAdapter adapter) {
    fragment.adapter = adapter;
  }
}
