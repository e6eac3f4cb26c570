/*
 * Turns two view intents into state changes and navigation side effects. Capture events are cast
 * to a scene id and wrapped in FaceDetectedEvent, which navigates to the camera screen. Back
 * events become Idle and call navigator.onStop(). A failure in either mapping becomes
 * FaceDetectedError, which reduce stores in the state. Navigation waits until attachedSubject
 * emits a value passing IsTruePredicate, then runs on the main thread. Each change is passed on
 * unchanged to reduce.
 */
package app.facedetect

import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate

class FaceDetectedViewModel constructor(
    private val navigator: ProjectActions
) :
    BaseMviPresenter<FaceDetectedInput, FaceDetectedFullViewState, Any>() {

    /**
     * The starting state has no error, and reduce builds every later state from it.
     */
    override fun createDefaultState(): FaceDetectedFullViewState = FaceDetectedFullViewState()

    override fun reduce(
        previousState: FaceDetectedFullViewState,
        changes: Any
    ): FaceDetectedFullViewState {
        // Only FaceDetectedError alters the state. Every other change copies it and keeps the old
        // error, so after FaceDetectedError(e) a later FaceDetectedEvent still yields error = e.
        return when (changes) {
            is FaceDetectedEvent -> previousState.copy()
            is FaceDetectedError -> previousState.copy(error = changes.throwable)
            else -> previousState.copy()
        }
    }

    override fun initialize() {
        connectStates(
            intent { it.captureEvents() }
                .switchMap { captureEvent ->
                    Observable.just(captureEvent)
                        .flatMap {
                            // A capture value that is not an ObjectIdParcelable fails the cast and
                            // throws inside flatMap. onErrorReturn turns that into
                            // FaceDetectedError instead of ending the stream.
                            Observable.just(captureEvent)
                                .flatMap { Observable.just(it as ObjectIdParcelable) }
                                .map<ViewChange> { FaceDetectedEvent(it) }
                                .onErrorReturn { exception ->
                                    FaceDetectedError(exception)
                                }
                        }
                }
                .flatMap { change ->
                    when (change) {
                        is FaceDetectedEvent -> {
                            // Because of the safe call, a null viewDisposables means the whole
                            // subscription, and so the navigation, is never created. Otherwise the
                            // subscription is held there so it can be disposed with the view.
                            viewDisposables?.add(
                                Observable.just(change)
                                    .flatMap { concrete ->
                                        attachedSubject
                                            .filter(IsTruePredicate)
                                            .firstElement()
                                            .map { concrete }
                                            .toObservable()
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            // Opens the camera for the event's scene id with fixed
                                            // settings: portrait, Camera2 API, consent, dynamic,
                                            // zero duration and no placeholder image.
                                            navigator.getState().navigate(
                                                FaceDetectedFragmentDirections.actionFaceDetectedToCamera(
                                                    CameraData(
                                                        supportsCamera2Api = true,
                                                        orientation = Orientation.PORTRAIT,
                                                        consentVideo = true,
                                                        sceneId = (it as FaceDetectedEvent).sceneId,
                                                        isDynamic = true,
                                                        duration = 0L,
                                                        placeholderImage = null
                                                    )
                                                )
                                            )
                                        },
                                        ErrorLoggingConsumer
                                    )
                            )
                            // The change is still emitted so that reduce sees it. Navigation runs
                            // separately in the subscription above.
                            Observable.just(change)
                        }
                        else -> Observable.just(change)
                    }
                },
            intent { it.backEvents() }
                .switchMap { captureEvent ->
                    Observable.just(captureEvent)
                        .flatMap {
                            // Back events must carry Unit; any other value fails the cast and
                            // becomes FaceDetectedError.
                            Observable.just(captureEvent)
                                .flatMap { Observable.just(it as Unit) }
                                .map<ViewChange> { Idle.instance }
                                .onErrorReturn { exception ->
                                    FaceDetectedError(exception)
                                }
                        }
                }
                .flatMap { change ->
                    when (change) {
                        is Idle -> {
                            // Uses the same gating as capture navigation: it waits for the first
                            // attachedSubject value passing IsTruePredicate, then runs on the main
                            // thread. It is skipped entirely when viewDisposables is null.
                            viewDisposables?.add(
                                Observable.just(change)
                                    .flatMap { concrete ->
                                        attachedSubject
                                            .filter(IsTruePredicate)
                                            .firstElement()
                                            .map { concrete }
                                            .toObservable()
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            // Back is handled by navigator.onStop() instead of a
                                            // directions-based navigate call.
                                            navigator.onStop()
                                        },
                                        ErrorLoggingConsumer
                                    )
                            )
                            // The Idle change still reaches reduce; the navigator call happens
                            // only in the subscription above.
                            Observable.just(change)
                        }
                        else -> Observable.just(change)
                    }
                }
        )
    }
}
