package app.camera3

import io.reactivex.rxjava3.functions.Function

/**
 * Maps the attached flag to the captured Idle result. The flag's value is ignored.
 */
class EmitZoomValue(private val data: Result.Idle) : Function<Boolean, Result.Idle> {
    fun emitValue(attached: Boolean): Result.Idle {
        return data
    }

    override fun apply(attached: Boolean): Result.Idle = emitValue(attached)
}
