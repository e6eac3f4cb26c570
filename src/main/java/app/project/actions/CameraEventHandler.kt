/*
 * Passes every event through unchanged and, for SceneRemoved, also opens the verifying-camera
 * screen for that event's scene once the view is attached. The side chain waits for the
 * presenter's attachedSubject to emit true, switches to the Android main thread and navigates,
 * with errors logged by ErrorLoggingConsumer. Because the subscription sits in viewDisposables,
 * disposing them cancels a navigation still waiting for attachment.
 */
package app.project.actions

import app.injection.AppResources
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class CameraEventHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, Observable<Any>> {

    override fun apply(it: Any): Observable<Any> {
        if (it is SceneRemoved) {
            // If viewDisposables returns null, the chain is never built or subscribed, so no
            // navigation happens.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(AwaitFirstReadyEmitter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            val camera = result as SceneRemoved
                            // Apart from the event's scene id, every CameraData argument is a
                            // fixed literal, so the screen opens with the same settings for any
                            // removed scene.
                            viewModel.navigator.state.navigate(
                                ProjectFragmentDirections.toVerifyingCamera(
                                    AppResources.CAMERA,
                                    CameraData(
                                        false,
                                        Orientation.PORTRAIT,
                                        true,
                                        camera.scene.id,
                                        true,
                                        0L,
                                        null
                                    )
                                )
                            )
                        },
                        ErrorLoggingConsumer
                    )
            )
        }
        // The event is returned unchanged at once, whatever its type.
        return Observable.just(it)
    }

    // Passes the value on once the view is attached.
    private class AwaitFirstReadyEmitter(
        private val presenter: BaseMviPresenter<*, *, *>
    ) : Function<Any, Observable<Any>> {
        /**
         * Only the first true from attachedSubject is used, so later re-attachments do not repeat
         * the navigation.
         */
        override fun apply(value: Any): Observable<Any> =
            presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map { _ -> value }
                .toObservable()
    }

}
