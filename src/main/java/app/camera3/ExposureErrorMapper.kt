/*
 * Wraps a throwable from the exposure chain in an Error value; the stored value must be CameraData
 * or the cast throws.
 */
package app.camera3

import blog.selmetec.android.features.main.projects.camera.CameraData

class ExposureErrorMapper(
    private val value: Any
) : io.reactivex.rxjava3.functions.Function<Throwable, Any> { override fun apply(throwable: Throwable): Any { return toErrorResult ( throwable ) }

    fun toErrorResult(throwable: Throwable): Any {
    value as CameraData
        return Error(throwable)
}
}
