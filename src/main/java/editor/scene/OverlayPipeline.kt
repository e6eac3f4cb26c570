/*
 * Wraps a value in a one-item stream and flatMaps it through OverlayLoader, which is built from
 * that same value.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayPipeline : Function<Any, ObservableSource<*>> {

    override fun apply(value: Any): ObservableSource<*> = Observable.just<Any>(value)
            .flatMap(OverlayLoader(value))
}
