/*
 * For each SceneProjectState, opens the opener-closer bottom sheet with the scene id and the
 * project orientation once the presenter reports it is attached. Every item, that one included, is
 * passed on unchanged.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneOrientationRouter(
  private val presenter: BaseMviPresenter<*, *, *>,
  private val viewModel: ProjectEditorViewModel)
    : Function<Any, ObservableSource<Any>> {

  override fun apply(t: Any): ObservableSource<Any> =
      when (t) {
        is SceneProjectState -> {
          // Deferred until attachedSubject first emits true, then run on the main thread. A null
          // viewDisposables means nothing subscribes, errors go only to ErrorLoggingConsumer, and
          // a project with no orientation is sent as LANDSCAPE.
          presenter.viewDisposables?.add(Observable.just(t).flatMap { data ->
            presenter.attachedSubject.filter(IsTruePredicate).firstElement()
                .map { _ -> data }
                .toObservable()
          }
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ s ->
                viewModel.navigator.state.navigate(ProjectFragmentDirections
                    .toOpenerCloserBottomsheet(
                        LayoutIds.openerCloserSheet,
                        s.scene.id,
                        s.project.orientation ?: Orientation.LANDSCAPE))
              }, ErrorLoggingConsumer))
          Observable.just(t)
        }
        else -> Observable.just(t)
      }
}
