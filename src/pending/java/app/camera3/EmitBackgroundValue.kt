package app.camera3

import io.reactivex.rxjava3.functions.Function

/**
 * Maps the attached flag to the captured SceneSelection. The flag's value is ignored.
 */
class EmitBackgroundValue(private val data: Result.SceneSelection) : Function<Boolean, Result.SceneSelection> {
    fun emitValue(attached: Boolean): Result.SceneSelection {
        return data
    }

    override fun apply(attached: Boolean): Result.SceneSelection = emitValue(attached)
}
