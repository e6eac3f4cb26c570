/*
 * For each SceneProjectState, opens the scene name input sheet built from its scene once the
 * presenter reports it is attached, and passes every item on unchanged.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneSheetRouter(
  private val presenter: BaseMviPresenter<*, *, *>,
  private val viewModel: ProjectEditorViewModel)
    : Function<Any, ObservableSource<Any>> {

  override fun apply(it: Any): ObservableSource<Any> =
      when (it) {
        is SceneProjectState -> {
          // Waits for the first true from attachedSubject and navigates on the main thread. The
          // subscription lives in viewDisposables, and if that is null no subscription is made.
          // Navigation errors are only logged.
          presenter.viewDisposables?.add(Observable.just(it).flatMap { data ->
            presenter.attachedSubject.filter(IsTruePredicate).firstElement()
                .map { _ -> data }
                .toObservable()
          }
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ s ->
                viewModel.navigator.state.navigate(ProjectFragmentDirections
                    .toInputBottomSheet(
                        LayoutIds.sceneNameInput,
                        viewModel.buildSceneInputDialogModel(s.scene)))
              }, ErrorLoggingConsumer))
          Observable.just(it)
        }
        else -> Observable.just(it)
      }
}
