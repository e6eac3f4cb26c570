/*
 * Ignores the attached flag and returns the SceneSelection given at construction, so a wait can
 * emit it.
 */
package app.camera3

import io.reactivex.rxjava3.functions.Function

class EmitBackgroundValue(private val data: SceneSelection) : Function<Boolean, SceneSelection> {
    fun emitValue(attached: Boolean): SceneSelection {
        return data
    }

    override fun apply(attached: Boolean): SceneSelection = emitValue(attached)
}
