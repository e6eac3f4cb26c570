/*
 * Drives a form for adding a scene: each view stream becomes a small change object, and reduce
 * folds those changes into NewBlankSceneFullViewState by copying the previous state. The previous
 * scene, name, dynamic-length, mic and fixed-length fields build up in that state until
 * titleChanges emits. The save path then reads them through getState(), builds a new scene,
 * inserts it after the stored previous scene and calls moveScene. A Loading result waits for
 * attachedSubject to emit true before navigator.onStop() runs on the main thread, while failures
 * inside each inner chain become Error changes.
 */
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

class SceneAddViewModel(
    private val sceneRepository: SceneRepository2,
    private val navigator: ProjectActions,
    private val collaborationServiceProvider: ProjectClient,
    private val context: Context
) : BaseMviPresenter<BlankSceneEvents, NewBlankSceneFullViewState, Any>(true) {
    /**
     * Every stream uses switchMap, so a new upstream value disposes the inner chain started by the
     * previous one; in the save branch a second titleChanges emission before the insert finishes
     * drops the earlier save's result.
     */
    override fun initialize() {

        // onCreated values are cast to Scene, so a non-Scene value throws inside map and
        // onErrorReturn turns it into an Error change instead of ending the stream.
        val sceneCreated: Observable<Any> =
            intent { it.onCreated() }
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<Any> {
                                    SceneState(
                                        scene = it as Scene
                                    )
                                }
                                .onErrorReturn {
                                    Error(it)
                                }
                        }
                }


        // sceneSelected values are kept only in their toString form, stored as the name field
        // through TitleState.
        val sceneSelected: Observable<Any> =
            intent { it.sceneSelected }
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<Any> { TitleState(it.toString()) }
                                .onErrorReturn {
                                    Error(it)
                                }
                        }
                }




        // textChanges must carry Boolean values; Enabled is written to dynamicLength, which
        // becomes the saved scene's dynamic flag.
        val textChanged: Observable<Any> =
            intent { it.textChanges }
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<Any> { Enabled(it as Boolean) }
                                .onErrorReturn {
                                    Error(it)
                                }
                        }
                }



        // cancelClicks values are turned into text through MessageState and stored as fixedLength,
        // which the save path later parses as seconds.
        val fixedTimeChanged: Observable<Any> =
            intent { it.cancelClicks }
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<Any> { MessageState(it.toString()) }
                                .onErrorReturn {
                                    Error(it)
                                }
                        }
                }




        // confirmClicks must carry Boolean values; Visible sets enableMic, which becomes
        // soundEnabled on the saved scene.
        val micChanged: Observable<Any> =
            intent { it.confirmClicks }
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap { Observable.just(it) }
                                .map<Any> { Visible(it as Boolean) }
                                .onErrorReturn {
                                    Error(it)
                                }
                        }
                }




        val savePressed: Observable<Any> =
            intent { it.titleChanges }
                .switchMap {
                    Observable.just(it)
                        .flatMap {
                            Observable.just(it)
                                .flatMap {

                                    // previousScene is only filled by a SceneState change, so this
                                    // throws while it is still null and the save ends as an Error
                                    // change.
                                    val currentScene: Scene = getState().previousScene!!

                                    // Duration is stored in microseconds: fixedLength "2.5" gives
                                    // 1_000_000 * 2.5 = 2_500_000, and text that does not parse as
                                    // a number gives 0; a blank name falls back to the string
                                    // resource.
                                    val sceneCustomized: Scene =
                                        Scene.createEmptyScene(currentScene.projectId)
                                            .copy(
                                                dynamic = getState().dynamicLength,
                                                duration = (TimeUnit.SECONDS.toMicros(1) * (getState().fixedLength.toDoubleOrNull() ?: 0.0)).toLong(),
                                                soundEnabled = getState().enableMic,
                                                name =
                                                    if (!getState().name.isBlank())
                                                        getState().name
                                                    else context.getString(StringIds2.same_as_scene_type_title)
                                            )

                                    // The move call starts only after the insert succeeds, and
                                    // firstOrError keeps just the first moveScene emission,
                                    // turning an empty completion into an error.
                                    sceneRepository
                                        .insertSceneAfter(
                                            scene = sceneCustomized,
                                            id = getState().previousScene!!.id
                                        )
                                        .flatMap {
                                            collaborationServiceProvider
                                                .moveScene(sceneCustomized.projectId, sceneCustomized.id)
                                                .firstOrError()
                                        }.toObservable()

                                }
                                .map<Any> { Loading.INSTANCE }
                                .onErrorReturn {
                                    // Cast failures, the null previous scene, and insert or move
                                    // errors all end here, so such an outcome reaches the outer
                                    // flatMap as Error and never triggers navigation.
                                    Error(it)
                                }
                        }
                }
                .flatMap { loadingState ->

                    // after saving, leave the screen once the view is attached
                    if (loadingState is Loading) {
                        // If viewDisposables is null the safe call skips evaluating its argument,
                        // so no subscription is made and the screen is not left.
                        viewDisposables?.add(
                            Observable.just(loadingState)
                                .flatMap {
                                    // firstElement takes one true value from attachedSubject, so
                                    // each Loading leads to at most one onStop call, delayed until
                                    // the view reports it is attached.
                                    attachedSubject
                                        .filter(IsTruePredicate)
                                        .firstElement()
                                        .map { loadingState }
                                        .toObservable()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        // observeOn puts this navigation call on the Android main
                                        // thread; errors on the way are handed to
                                        // ErrorLoggingConsumer.
                                        navigator.onStop()
                                    }, ErrorLoggingConsumer
                                )
                        )
                    }
                    // Loading is passed on whether or not navigation was scheduled, and reduce
                    // treats it through its else branch.
                    Observable.just(loadingState)

                }


        // These six streams emit the change objects that reduce matches on, each typed as Any to
        // fit the presenter's change type.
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
     * Each change copies the previous state with one field replaced, so the state is never
     * mutated; for example MessageState("3") yields a copy with fixedLength "3" and every other
     * field kept.
     */
    override fun reduce(previousState: NewBlankSceneFullViewState, changes: Any): NewBlankSceneFullViewState {
        val state = when (changes) {
            is SceneState -> {
                previousState.copy(
                    previousScene = changes.scene
                )
            }
            is TitleState -> {
                previousState.copy(
                    name = changes.value
                )
            }
            is Enabled -> previousState.copy(
                dynamicLength = changes.enabled
            )
            is Visible -> previousState.copy(
                enableMic = changes.visible
            )
            is MessageState -> previousState.copy(
                fixedLength = changes.value
            )
            is Error -> {
                previousState.copy(
                    error = changes.error
                )
            }
            else -> {
                // Loading and any unmatched change produce a copy equal to the previous state.
                previousState.copy(

                )
            }
        }
        return state
    }
}
