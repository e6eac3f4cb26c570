/*
 * A flatMap step that re-emits its input as a single SymbolOverlay; a mismatched type throws
 * during the cast, and SymbolOverlayUpdateFlow turns that into FailureState.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SymbolOverlayEmitter : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    val value = it
    return Observable.just(value as SymbolOverlay)
  }
}
