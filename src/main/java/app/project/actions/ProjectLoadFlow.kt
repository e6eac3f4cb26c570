package app.project.actions

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectLoadFlow(private val value: Any, private val viewModel: ProjectEditorViewModel) :
    Function<Any, ObservableSource<Any>> {

  override fun apply(t: Any): ObservableSource<Any> {
    return Observable.just(value)
        .flatMap {
          value as ObjectIdParcelable;
                // startWithItem loads the given id at once, then again on each update with the
                // same id that the collaboration service reports updated. switchMap drops an
                // unfinished load when a newer one arrives.
                (viewModel.collaborationServiceProvider.listProjects() as Observable<ObjectIdParcelable>)
                    .filter(SameIdPredicate(value))
                    .startWithItem(value)
                    .switchMap(ProjectEditorViewModel.ProjectLoader(viewModel))
        }

        .map<Any> { project -> ProjectClosed(project as Project) }
        .onErrorReturn { error -> FailureState(error) }
  }
}
