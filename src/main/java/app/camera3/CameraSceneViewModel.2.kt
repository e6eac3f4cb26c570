package app.camera3

import blog.selmetec.android.features.main.projects.camera.CameraData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

    /**
     * Capture only groups the capture step types.
     */
    class Capture {
        // Asks the camera for a capture and turns its result, or its failure, into an event.
        class CaptureChain(
            val source: CameraData,
            val viewModel: CameraSceneViewModel
        ) : Function<CameraData, ObservableSource<CaptureResultEvent>> {

            override fun apply(it: CameraData): ObservableSource<CaptureResultEvent> {

                // Failures become an Error event, so a stream that flatMaps this function keeps
                // running after a failed capture.
                return Observable.just(source)
                    .flatMap(CameraCaptureMapper(viewModel))
                    .map(TimerResultMapper())
                    .onErrorReturn(ErrorResultMapper(source))
            }

            class CameraCaptureMapper(val viewModel: CameraSceneViewModel) :
                Function<CameraData, ObservableSource<Long>> {

                override fun apply(it: CameraData): ObservableSource<Long> {

                    // The camera is read from the view model on each call, not stored.
                    val customCamera = viewModel.customCamera

                    return customCamera.capture()
                }
            }

            class TimerResultMapper :
                Function<Long, CaptureResultEvent> {

                /**
                 * Each value capture() emits becomes one Timed event.
                 */
                override fun apply(it: Long): CaptureResultEvent {

                    return Timed(it)
                }
            }

            class ErrorResultMapper(val source: CameraData) : Function<Throwable, CaptureResultEvent> {

                /**
                 * Any Throwable from the capture chain ends as one Error event, with no retry.
                 */
                override fun apply(throwable: Throwable): CaptureResultEvent {

                    return Error(throwable)
                }
            }
        }
    }
