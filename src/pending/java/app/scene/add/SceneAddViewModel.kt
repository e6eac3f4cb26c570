package app.scene.add

import android.content.Context
import app.injection.StringIds2
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * This presenter turns view intents into partial states and folds them into
 * NewBlankSceneFullViewState through reduce.
 */
class SceneAddViewModel(
    private val sceneRepository: SceneRepository2,
    private val navigator: ProjectActions,
    private val collaborationServiceProvider: ProjectClient,
    private val context: Context
) : BaseMviPresenter<SceneAddView, NewBlankSceneFullViewState, SceneAddViewState>(true) {
    override fun initialize() {

        // Each intent stream maps to one partial state. A failure becomes Error, so the merged
        // state stream keeps running.
        val sceneCreated: Observable<SceneAddViewState> =
            intent(SceneAddView::onCreated)
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<SceneAddViewState> {
                                    SceneState(
                                        scene = it
                                    )
                                }
                                .onErrorReturn {
                                    Error(
                                        error = it
                                    )
                                }
                        }
                }


        val sceneSelected: Observable<SceneAddViewState> =
            intent(SceneAddView::onNameChanged)
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<SceneAddViewState> { TitleState(it) }
                                .onErrorReturn {
                                    Error(
                                        error = it
                                    )
                                }
                        }
                }




        val textChanged: Observable<SceneAddViewState> =
            intent(SceneAddView::onDynamicLengthChanged)
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<SceneAddViewState> { Enabled(it) }
                                .onErrorReturn {
                                    Error(
                                        error = it
                                    )
                                }
                        }
                }



        val fixedTimeChanged: Observable<SceneAddViewState> =
            intent(SceneAddView::onFixedLengthChanged)
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<SceneAddViewState> { MessageState(it) }
                                .onErrorReturn {
                                    Error(
                                        error = it
                                    )
                                }
                        }
                }




        val micChanged: Observable<SceneAddViewState> =
            intent(SceneAddView::onEnableMicChanged)
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<SceneAddViewState> { Visible(it) }
                                .onErrorReturn {
                                    Error(
                                        error = it
                                    )
                                }
                        }
                }




        val savePressed: Observable<SceneAddViewState> =
            intent(SceneAddView::onAddScene)
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap {

                                    // The non-null assertion throws if no scene has been delivered
                                    // yet. The throw happens inside flatMap, so it reaches
                                    // onErrorReturn below and becomes an Error state rather than
                                    // crashing the stream.
                                    val currentScene: Scene = state.previousScene!!

                                    val sceneCustomized: Scene =
                                        Scene.createEmptyScene(currentScene.projectId)
                                            .copy(
                                                typeState = state.typeAsText,
                                                sceneFixedTimeLength = TimeUnit.SECONDS.toMicros((state.fixedTimeInSeconds.toDoubleOrNull() ?: 0.0).toLong()),
                                                micRecordingEnabled = state.micRecording,
                                                sceneTitle =
                                                    if (!state.sceneTitle.isBlank())
                                                        state.sceneTitle
                                                    else context.getString(StringIds2.same_as_scene_type_title)
                                            )

                                    sceneRepository
                                        .addScene(
                                            scene = sceneCustomized,
                                            indexOfScene = state.previousScene!!.id
                                        )
                                        .flatMap {
                                            // Loading is emitted only after the client reports the
                                            // new scene once. If that stream completes empty,
                                            // firstOrError fails and the result is Error.
                                            collaborationServiceProvider
                                                .observeScene(sceneCustomized.projectId, sceneCustomized.id)
                                                .firstOrError()
                                        }.toObservable()

                                }
                                .map<SceneAddViewState> { Loading }
                                .onErrorReturn {
                                    Error(
                                        error = it
                                    )
                                }
                        }
                }
                .flatMap { loadingState ->

                    // after saving, leave the screen once the view is attached
                    if (loadingState is Loading) {
                        // The wait is tied to the view's disposables, so it is dropped when they
                        // are disposed. If viewDisposables is null, no navigation is scheduled.
                        viewDisposables?.add(
                            Observable.just(loadingState)
                                .flatMap {
                                    // Navigation is held until the view reports attached, then
                                    // runs on the main thread.
                                    attachedSubject
                                        .filter(IsTruePredicate.instance)
                                        .firstElement()
                                        .map { loadingState }
                                        .toObservable()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        navigator.onStop()
                                    }, ErrorLoggingConsumer.instance
                                )
                        )
                    }
                    // Loading still flows on to the reducer regardless of navigation.
                    Observable.just(loadingState)

                }


        // Every partial-state stream must be listed here, or its changes never reach reduce.
        connectStates(
            sceneSelected,
            textChanged,
            fixedTimeChanged,
            micChanged,
            savePressed,
            sceneCreated

        )
    }

    override fun createDefaultState(): NewBlankSceneFullViewState = NewBlankSceneFullViewState()

    /**
     * Each partial state overwrites exactly one field and keeps the rest from the previous state.
     */
    override fun reduce(previousState: NewBlankSceneFullViewState, changes: SceneAddViewState): NewBlankSceneFullViewState {
        val state = when (changes) {
            is SceneState -> {
                previousState.copy(
                    previousScene = changes.scene
                )
            }
            is TitleState -> {
                previousState.copy(
                    sceneTitle = changes.value
                )
            }
            is Enabled -> previousState.copy(
                typeAsText = changes.enabled
            )
            is Visible -> previousState.copy(
                micRecording = changes.visible
            )
            is MessageState -> previousState.copy(
                fixedTimeInSeconds = changes.value
            )
            is Error -> {
                // Only the error field changes, so input already entered survives a failed save.
                previousState.copy(
                    error = changes.error
                )
            }
            // Loading leaves every field as it was; its effect is the navigation scheduled above.
            Loading -> {
                previousState.copy(

                )
            }
        }
        return state
    }
}
