/*
 * Stops the navigator when an Idle arrives, ignoring the Idle's content.
 */
package app.camera3

import io.reactivex.rxjava3.functions.Consumer

class CaptureResultConsumer(private val viewModel: CameraSceneViewModel) : Consumer<Idle> {
    override fun accept(idle: Idle) {
        viewModel.navigator.onStop()
    }
}
