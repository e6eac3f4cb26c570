package app.camera3

import io.reactivex.rxjava3.functions.Function

/**
 * Any successful completion is reported as Idle.
 */
class ReturnZoomDone : Function<Unit, SceneEventBase> {
    override fun apply(unit: Unit): SceneEventBase {
        return Idle.INSTANCE
    }
}
