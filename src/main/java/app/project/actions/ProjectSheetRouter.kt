/*
 * For each ProjectDeleted item, opens the project name input sheet once the presenter reports it
 * is attached, while passing every item downstream unchanged.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectSheetRouter(
  private val presenter: BaseMviPresenter<*, *, *>,
  private val viewModel: ProjectEditorViewModel)
    : Function<Any, ObservableSource<Any>> {

  override fun apply(it: Any): ObservableSource<Any> =
      when (it) {
        is ProjectDeleted -> {
          // Navigation waits for the first true from attachedSubject and runs on the main thread,
          // and its subscription is held in viewDisposables. When viewDisposables is null, the
          // safe call skips building the chain, so no sheet opens.
          presenter.viewDisposables?.add(Observable.just(it).flatMap { data ->
            presenter.attachedSubject.filter(IsTruePredicate).firstElement()
                .map { _ -> data }
                .toObservable()
          }
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ s ->
                viewModel.navigator.state.navigate(ProjectFragmentDirections
                    .toInputBottomSheet(
                        LayoutIds.projectNameInput,
                        viewModel.buildProjectInputDialogModel(s.project)))
              }, ErrorLoggingConsumer))
          // Returned at once, before the deferred navigation runs.
          Observable.just(it)
        }
        else -> Observable.just(it)
      }
}
