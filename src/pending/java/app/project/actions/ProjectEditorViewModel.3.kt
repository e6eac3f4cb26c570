package app.project.actions

import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.ConsentContent
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.entity.Optional
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import resources.StringIds

class ProjectEditorViewModel {

    /**
     * Reference to [ProjectViewModel.onDeleteConsent].
     */
    object DeleteConsentAction : Function1<ProjectViewModel, Observable<*>> {

        override fun invoke(p1: ProjectViewModel): Observable<*> {
            return requestDeleteConsent(p1)
        }

        private fun requestDeleteConsent(p1: ProjectViewModel): Observable<*> {
            return p1.onDeleteConsent()
        }
    }

    /**
     * Re-emits the value through [SceneUpdateFlow].
     */
    class ValueToObservableMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            return Observable
                    .just(p1)
                    .flatMap(SceneUpdateFlow(p1))
        }
    }

    /**
     * Reference to [ProjectViewModel.onRenderClick].
     */
    object RenderAction : Function1<ProjectViewModel, Observable<*>> {
        override fun invoke(p1: ProjectViewModel): Observable<*> {
            return requestRender(p1)
        }

        private fun requestRender(p1: ProjectViewModel): Observable<*> {
            return p1.onRenderClick()
        }
    }

    /**
     * Reference to [ProjectViewModel.onAddBackgroundColor].
     */
    object AddBackgroundColorAction : Function1<ProjectViewModel,
                Observable<*>> {
        override fun invoke(p1: ProjectViewModel): Observable<*> {
            return requestAddBackgroundColor(p1)
        }

        private fun requestAddBackgroundColor(p1: ProjectViewModel): Observable<*> {
            return p1.onAddBackgroundColor()
        }
    }

    /**
     * Opens the camera for a [SceneVisibilityChanged] event once the view is attached,
     * and passes every value on.
     */
    class ConsentCheckHandler(
        private val presenter: BaseMviPresenter<*, *>,
        private val fragment: ProjectEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            if (p1 is SceneVisibilityChanged) {
                // When viewDisposables is null, the argument is never evaluated, so nothing is
                // subscribed and no navigation happens. When present, the subscription belongs to
                // the view's disposables.
                presenter.viewDisposables?.add(
                    Observable
                        .just(p1)
                        .flatMap(ConsentValueFlow(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            NavigateToCameraConsumer(fragment),
                            ErrorLoggingConsumer.instance
                        )
                )
            }
            // The original value always passes on unchanged. Navigation is only a side effect.
            return Observable.just(p1)
        }

        /**
         * Emits the value once the view is attached.
         */
        private class ConsentValueFlow(
            private val presenter: BaseMviPresenter<*, *>
        ) : Function<Any, ObservableSource<Any>> {

            override fun apply(p1: Any): ObservableSource<Any> {
                // Waits for the first true from attachedSubject and then completes. If the view
                // never attaches, nothing is emitted and no navigation occurs.
                return presenter.attachedSubject
                    .filter(IsTruePredicate.instance)
                    .firstElement()
                    .map(ConsentValueMapper(p1))
                    .toObservable()
            }

            /**
             * Map reuse the value sent from [ConsentCheckHandler]
             */
            private class ConsentValueMapper(private val value: Any) : Function<Boolean, Any> {
                override fun apply(p1: Boolean): Any {
                    return value
                }
            }
        }

        /**
         * Navigates to the camera for the event's [Scene].
         */
        private class NavigateToCameraConsumer(
            private val fragment: ProjectEditorViewModel
        ) :
            Consumer<Any> {
            override fun accept(p1: Any) {
                // Only SceneVisibilityChanged values are subscribed here, so this cast matches
                // what apply filtered.
                val scene = p1 as SceneVisibilityChanged
                fragment.navigator.navController.navigate(
                    ProjectFragmentDirections.actionProjectFragmentToCameraFragment(
                        CameraData(
                            scene.enabled,
                            Orientation.PORTRAIT,
                            true,
                            scene.scene.id,
                            true,
                            0L,
                            null
                        )
                    )
                )
            }
        }
    }

    /**
     * Opens the transitions for a [SceneProjectState] event once the view is attached,
     * and passes every value on.
     */
    class TransitionsCheckHandler(
        private val presenter: BaseMviPresenter<*, *>,
        private val fragment: ProjectEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            if (p1 is SceneProjectState) {
                // Same rule as the consent handler: a null viewDisposables means no subscription
                // and no navigation.
                presenter.viewDisposables?.add(
                    Observable
                        .just(p1)
                        .flatMap(TransitionsValueFlow(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            NavigateToTransitionsConsumer(fragment),
                            ErrorLoggingConsumer.instance
                        )
                )
            }
            return Observable.just(p1)
        }

        /**
         * Emits the value once the view is attached.
         */
        private class TransitionsValueFlow(
            private val presenter: BaseMviPresenter<*, *>
        ) : Function<Any, ObservableSource<Any>> {

            override fun apply(p1: Any): ObservableSource<Any> {
                // Emits at most once, after the first attach signal.
                return presenter.attachedSubject
                    .filter(IsTruePredicate.instance)
                    .firstElement()
                    .map(TransitionValueMapper(p1))
                    .toObservable()
            }

            /**
             * Map reuse the value sent from [TransitionsCheckHandler]
             */
            private class TransitionValueMapper(private val value: Any) : Function<Boolean, Any> {
                override fun apply(p1: Boolean): Any {
                    return value
                }
            }
        }

        /**
         * Navigates to the transitions of the event's scene.
         */
        private class NavigateToTransitionsConsumer(
            private val fragment: ProjectEditorViewModel
        ) : Consumer<Any> {
            override fun accept(p1: Any) {
                // Only SceneProjectState values reach this consumer.
                val scene = p1 as SceneProjectState
                fragment.navigator.navController.navigate(
                    ProjectFragmentDirections.actionProjectFragmentToTransitionsFragment(
                        scene.scene.id
                    )
                )
            }
        }
    }

    /**
     * Loads the given [Scene] by its id.
     */
    class SceneByIdLoader2(
        private val fragment: ProjectEditorViewModel,
        private val scene: Scene,
    ) : Function<Unit, SingleSource<*>> {
        override fun apply(p1: Unit): SingleSource<*> {
            // The incoming Unit is ignored. The scene captured at construction decides what is
            // loaded.
            return fragment.sceneRepository.getSceneById(scene.id)
        }
    }

    /**
     * Reference to [ProjectViewModel.onRenameScene].
     */
    object RenameSceneAction : Function1<ProjectViewModel,
                Observable<*>> {

        override fun invoke(p1: ProjectViewModel): Observable<*> {
            return requestRenameScene(p1)
        }

        private fun requestRenameScene(p1: ProjectViewModel): Observable<*> {
            return p1.onRenameScene()
        }
    }

    /**
     * Reference to [ProjectViewModel.onRenameProjectClick].
     */
    object RenameProjectAction : Function1<ProjectViewModel,
                Observable<*>> {
        override fun invoke(p1: ProjectViewModel): Observable<*> {
            return requestRenameProject(p1)
        }

        private fun requestRenameProject(p1: ProjectViewModel): Observable<*> {
            return p1.onRenameProjectClick()
        }
    }

    /**
     * Picks the next project event from the project and the available disclaimer.
     * Throws when no scene has a take or an overlay.
     */
    class ProjectStateCombiner(
        private val fragment: ProjectEditorViewModel
    ) : BiFunction<Project, Optional<DisclaimerEntity>, ProjectEvent> {

        override fun apply(
            t1: Project,
            disclaimer: Optional<DisclaimerEntity>
        ): ProjectEvent {
            // Branches are checked in order and the first match wins. A project with a changed
            // overlay duration gives DismissedState even when its name is blank, and the
            // disclaimer is offered before the empty-project check can throw.
            when {
                // Applies only when overlays exist, are enabled and the stored duration differs
                // from the current one. For example, previousProjectDuration 30 against
                // durationIncludingBlankWithOverlay 32 gives DismissedState, while 30 against 30
                // falls through to the next branch.
                t1.audioOverlays.isNotEmpty() && t1.audioOverlayEnabled && (t1.previousProjectDuration !=
                        t1.durationIncludingBlankWithOverlay) -> {
                    return DismissedState
                }
                t1.name.isBlank() -> {
                    return ProjectDeleted(t1)
                }
                // The disclaimer is shown only when the project has none yet and one is available.
                // The non-null assertion below relies on this condition.
                t1.disclaimer == null && disclaimer.value != null -> {
                    return DisclaimerShown(
                        DisclaimerData(
                            t1.id,
                            disclaimer.value!!
                        )
                    )
                }
                // Thrown rather than returned, so an empty project ends the stream with an error
                // instead of producing an event.
                t1.scenes.none {
                    it.hasTakeOrOverlay()
                } -> {
                    throw SelmetecException(fragment.context.getString(StringIds.empty_project_error))
                }
                // Reached only when at least one scene has a take or an overlay. Any scene with
                // neither a selected take nor a scene overlay then cancels opening.
                t1.scenes.any {
                    it.selectedTake == null && it.hasSceneOverlay().not()
                } -> {
                    return CancelledState
                }
                else -> {
                    return ProjectOpened(t1)
                }
            }
        }
    }

    /**
     * Emits a failure followed by a cleared failure; other values pass through.
     *
     * @see FailureState
     */
    class PendingItemsMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            when (p1) {
                is FailureState -> {
                    // The failure is followed by a FailureState without an error. The error is
                    // therefore delivered once, and the next state seen downstream carries none.
                    return Observable.fromIterable(listOf(p1, FailureState(null)))
                }
            }
            return Observable.just(p1)
        }
    }

    /**
     * Emits a failure followed by a cleared failure; other values pass through.
     *
     * @see FailureState
     */
    class RetryItemsMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            when (p1) {
                is FailureState -> {
                    return Observable.fromIterable(listOf(p1, FailureState(null)))
                }
            }
            return Observable.just(p1)
        }
    }

    /**
     * Emits a failure followed by a cleared failure; other values pass through.
     *
     * @see FailureState
     */
    class ItemsAltMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            when (p1) {
                is FailureState -> {
                    return Observable.fromIterable(listOf(p1, FailureState(null)))
                }
            }
            return Observable.just(p1)
        }
    }

    /**
     * Emits a failure followed by a cleared failure; other values pass through.
     *
     * @see FailureState
     */
    class ItemsAltRetryMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            when (p1) {
                is FailureState -> {
                    return Observable.fromIterable(listOf(p1, FailureState(null)))
                }
            }
            return Observable.just(p1)
        }
    }

    /**
     * Loads the given consent content of the current project.
     */
    class ConsentContentLoader(
        private val fragment: ProjectEditorViewModel,
        private val content: ConsentContent,
    ) : Function<Unit, SingleSource<*>> {
        override fun apply(p1: Unit): SingleSource<*> {
            return fragment.collaborationServiceProvider
                .assignTask(
                    (fragment.state as ProjectFullViewState).project!!.id,
                    content.id,
                    content.sceneId
                )
                .firstOrError()
        }
    }

    /**
     * Runs a step and maps its outcome to a pending or a failure state.
     */
    class ProjectStepFlow : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            return Observable
                .just(p1)
                .flatMap(ProjectStepWithErrorFlow(p1))
        }

        /**
         * Maps the value to [PendingState], or an error to [FailureState].
         */
        private class ProjectStepWithErrorFlow(
            private val value: Any
        ) : Function<Any, ObservableSource<Any>> {

            /**
             * The captured value drives the step and p1 is ignored. Any error from the mappers
             * below becomes a FailureState.
             */
            override fun apply(p1: Any): ObservableSource<Any> {
                return Observable
                    .just(value)
                    .flatMap(UnitToObservableMapper())
                    .map(UnitToSuccessMapper())
                    .onErrorReturn(StepErrorMapper(value))
            }

            /**
             * Map success as PendingState.
             */
            class UnitToSuccessMapper : Function<Unit, Any> {
                override fun apply(p1: Unit): Any {
                    // A new PendingState is created for every success.
                    return PendingState()
                }
            }

            /**
             * Return error as failure state
             */
            class StepErrorMapper(private val value: Any) : Function<Throwable, Any> {
                override fun apply(p1: Throwable): Any {
                    // The value must be Unit. Otherwise this cast throws inside the error handler,
                    // and that exception replaces the FailureState.
                    value as Unit
                    return FailureState(p1)
                }
            }

            /**
             * Re-emits the value as [Unit].
             */
            class UnitToObservableMapper : Function<Any, ObservableSource<Unit>> {
                override fun apply(p1: Any): ObservableSource<Unit> {
                    // A non-Unit value fails this cast, and the resulting error reaches
                    // StepErrorMapper, which then throws on the same cast.
                    return Observable.just(p1 as Unit)
                }
            }
        }
    }

    /**
     * Turns off the re-arrange scenes option and maps the outcome to a pending or a failure state.
     */
    class ProjectSettingsWithErrorFlow(
        private val value: Any,
        private val fragment: ProjectEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(p1: Any): ObservableSource<Any> {
            // The captured value is used and the incoming p1 is ignored. Any failure of the
            // preference update becomes a FailureState instead of ending the stream.
            return Observable
                .just(value)
                .flatMap(ShowReArrangeOptionUpdater(fragment))
                .map(ShowReArrangeSuccessMapper())
                .onErrorReturn(ShowReArrangeErrorMapper(value))
        }

        /**
         * Maps success to [PendingState].
         */
        private class ShowReArrangeSuccessMapper : Function<Unit, Any> {
            override fun apply(p1: Unit): Any {
                return PendingState()
            }
        }

        /**
         * Maps an error to [FailureState].
         */
        private class ShowReArrangeErrorMapper(
            private val value: Any
        ) : Function<Throwable, Any> {
            override fun apply(p1: Throwable): Any {
                // The value must be Unit. Otherwise this cast throws from the error handler, and
                // the stream ends with that exception instead of a FailureState.
                value as Unit
                return FailureState(p1)
            }
        }

        /**
         * Stores that the re-arrange scenes option is no longer shown for the project's user.
         */
        class ShowReArrangeOptionUpdater(
            private val fragment: ProjectEditorViewModel
        ) : Function<Any, ObservableSource<Unit>> {
            override fun apply(p1: Any): ObservableSource<Unit> {
                // Accepts only Unit. Any other value throws here, and ShowReArrangeErrorMapper
                // then repeats the same cast.
                p1 as Unit
                return fragment.userRepository
                    .updateShowReArrangeScenesOptionPreference(
                        (fragment.state as ProjectFullViewState).project?.userId!!,
                        false
                    )
                    .toObservable()
            }
        }
    }
}
