/*
 * Turns any throwable from the zoom chain into an Error event that carries it.
 */
package app.camera3

import io.reactivex.rxjava3.functions.Function

class WrapZoomError(private val data: Unit) : Function<Throwable, SceneEventBase> {
    override fun apply(throwable: Throwable): SceneEventBase {
        return Error(throwable)
    }

}
