/*
 * Wraps each saved file in a SceneFileEvent with the current scene id and video consent read from
 * state.
 */
package app.camera3

import java.io.File

class CaptureResultMapper(
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, Any> { override fun apply(value: Any): Any {
    val file = value as File

        // A null scene id throws NullPointerException.
        val sceneId = viewModel.getState().sceneId!!
        val consent = viewModel.getState().consentVideo
        return SceneFileEvent(sceneId, consent, file)
}
}
