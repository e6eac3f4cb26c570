/*
 * Turns an item into a single-item Observable after casting it to SymbolOverlay, so a wrong type
 * throws inside the flatMap call.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SymbolOverlayToObservable : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> = Observable.just(it as SymbolOverlay)
}
