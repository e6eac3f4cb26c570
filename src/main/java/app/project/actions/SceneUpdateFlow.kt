/*
 * Emits one PendingState when value is a Scene. The scene's contents and the input t are unused,
 * and a failed cast yields one FailureState instead.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneUpdateFlow(private val value: Any) :
    Function<Any, ObservableSource<Any>> {

  override fun apply(t: Any): ObservableSource<Any> {
    return Observable.just(value)
            .flatMap { Observable.just(it as Scene)}

            .map<Any> { PendingState() }
            .onErrorReturn { error -> FailureState(error) }
  }
}
