/*
 * Ignores the attached flag and returns the Idle given at construction.
 */
package app.camera3

import io.reactivex.rxjava3.functions.Function

class EmitZoomValue(private val data: Idle) : Function<Boolean, Idle> {
    fun emitValue(attached: Boolean): Idle {
        return data
    }

    override fun apply(attached: Boolean): Idle = emitValue(attached)
}
