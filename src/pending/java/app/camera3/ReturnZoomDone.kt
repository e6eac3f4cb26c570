package app.camera3

import io.reactivex.rxjava3.functions.Function

/**
 * Any successful completion is reported as Result.Idle.
 */
class ReturnZoomDone : Function<Unit, Result> {
    override fun apply(unit: Unit): Result {
        return Result.Idle
    }
}
