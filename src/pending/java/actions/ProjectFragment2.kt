/*
 * Supplies the RxJava functions, predicates and consumers that a project screen's MVI presenter
 * wires together. Singleton objects turn a ProjectViewModel into one of its event streams, and
 * ProjectStateResolver turns a loaded project plus an optional disclaimer into a single event. The
 * nested flatMap functions each wrap one captured input in a small stream that maps to a result
 * event and turns any error into a FailureState value, so the outer stream keeps running.
 * RefreshOnStateChange reacts to ProjectOpened by waiting for the presenter's attached subject to
 * report true, then closing the navigator on the main thread. The shared state is the owning
 * ProjectFragment2's context, repository, navigator and current view state, reached through the
 * fragment passed to each constructor.
 */
package actions

import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.entity.Optional
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import app.consent.adapter.ConsentModel
import app.inputdialog.InputResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import resources.BottomSheetDestinations
import resources.ListItemType
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.state2.ItemState

class ProjectFragment2 {
    /**
     * Each of these singleton objects adapts one ProjectViewModel event method to a Kotlin
     * function type, so the method can be handed over wherever a function from view model to
     * Observable is expected.
     */
    private object AddTransitionRef : Function1<ProjectViewModel, Observable<*>> {
        fun transitionAddEvents(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onAddTransition()
        }

        override fun invoke(viewModel: ProjectViewModel): Observable<*> = transitionAddEvents(viewModel)
    }
    private object PasteSceneRef : Function1<ProjectViewModel, Observable<*>> {
        fun pasteSceneEvents(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onPasteScene()
        }

        override fun invoke(viewModel: ProjectViewModel): Observable<*> = pasteSceneEvents(viewModel)
    }
    private object AddBRoleRef : Function1<ProjectViewModel, Observable<*>> {
        fun bRoleAddEvents(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onAddBRole()
        }

        override fun invoke(viewModel: ProjectViewModel): Observable<*> = bRoleAddEvents(viewModel)
    }
    private object BackPressedRef : Function1<ProjectViewModel, Observable<*>> {
        fun backPressedEvents(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onBackPressed()
        }

        override fun invoke(viewModel: ProjectViewModel): Observable<*> = backPressedEvents(viewModel)
    }
    private object OpenerCloserChangedRef : Function1<ProjectViewModel, Observable<*>> {
        fun openerCloserEvents(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onOpenerCloserChanged()
        }

        override fun invoke(viewModel: ProjectViewModel): Observable<*> = openerCloserEvents(viewModel)
    }
    // Picks the event for the loaded project; fails when no scene has a take or an overlay.
    private class ProjectStateResolver(
        private val projectFragment: ProjectFragment2
    ) : BiFunction<Project, Optional<*>, ProjectEvent> {
        /**
         * Delegates to resolveProjectState so the same branching also serves as an RxJava
         * BiFunction.
         */
        override fun apply(project: Project, disclaimer: Optional<*>): ProjectEvent {
            return resolveProjectState(project, disclaimer)
        }
        /**
         * The branches are checked in order. A blank name counts as a deleted project before
         * anything else, so a deleted project never shows a disclaimer. Example: scene A has a
         * selected take, and scene B has no selected take and no scene overlay. The third branch
         * matches through A, and B then yields CancelledState. If every scene has a take or an
         * overlay, the result is ProjectOpened. If no scene has either, including when the scene
         * list is empty, the code throws.
         */
        fun resolveProjectState(project: Project, disclaimer: Optional<*>): ProjectEvent {
            return when {
                project.name.isBlank() ->
                    ProjectDeleted(project)
                // A disclaimer is shown only when the project has none recorded and the optional
                // carries a value; that value must be a DisclaimerEntity, or the cast throws.
                project.disclaimer == null && disclaimer.value != null ->
                    DisclaimerShown(DisclaimerData(project.id, disclaimer.value as DisclaimerEntity))
                project.scenes.any { scene -> scene.hasTakeOrOverlay() } -> {
                    if (project.scenes.any { scene ->
                            scene.selectedTake == null && !scene.hasSceneOverlay()
                        }) {
                        CancelledState
                    } else {
                        ProjectOpened(project)
                    }
                }
                else ->
                    throw SelmetecException(projectFragment.context.getString(ListItemType.ERROR_MESSAGE))
            }
        }
    }
    // Follows every failure with a cleared one.
    class ErrorEventFlattener : Function<Any, ObservableSource<Any>> {
        /**
         * A FailureState becomes two emissions, the failure and then FailureState(null), so the
         * state after an error carries no error; any other result passes through as a single
         * emission.
         */
        override fun apply(result: Any): ObservableSource<Any> =
            if (result is FailureState) {
                Observable.fromIterable(listOf<Any>(result, FailureState(null)))
            } else {
                Observable.just(result)
            }
    }
    /**
     * Same mapping as ErrorEventFlattener: each failure is followed by a cleared
     * FailureState(null).
     */
    class ErrorSignalFlattener : Function<Any, ObservableSource<Any>> {
        override fun apply(result: Any): ObservableSource<Any> =
            if (result is FailureState) {
                Observable.fromIterable(listOf<Any>(result, FailureState(null)))
            } else {
                Observable.just(result)
            }
    }
    /**
     * Same two-emission failure mapping again; non-failures pass through unchanged.
     */
    class ErrorNotifyFlattener : Function<Any, ObservableSource<Any>> {
        override fun apply(result: Any): ObservableSource<Any> =
            if (result is FailureState) {
                Observable.fromIterable(listOf<Any>(result, FailureState(null)))
            } else {
                Observable.just(result)
            }
    }
    class RefreshOnStateChange(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val projectFragment: ProjectFragment2
    ) : Function<Any, ObservableSource<Any>> {
        /**
         * Only ProjectOpened starts a side subscription. It is added to viewDisposables so it is
         * disposed together with the view's subscriptions; when viewDisposables is null, nothing
         * subscribes and the navigator is not closed. The incoming result is always re-emitted
         * unchanged.
         */
        override fun apply(result: Any): ObservableSource<Any> {
            when (result) {
                is ProjectOpened ->
                    presenter.viewDisposables?.add(
                        Observable.just(result)
                            .flatMap(AwaitMatchingValue(presenter))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RefreshConsumer(projectFragment), ErrorLoggingConsumer.instance)
                    )
                else -> Unit
            }
            return Observable.just(result)
        }
    }
    class RenameSceneFunction(
        private val renameSceneEvent: Any,
        private val projectFragment: ProjectFragment2
    ) : Function<Any, ObservableSource<Any>> {
        /**
         * The incoming view state is ignored and the captured rename event drives the work.
         * Success becomes SceneRenamed, and any error, including a failed cast, becomes
         * FailureState instead of ending the stream.
         */
        override fun apply(viewState: Any): ObservableSource<Any> =
            Observable.just<Any>(renameSceneEvent).flatMap(RenameSceneMapper(projectFragment)).map(ProjectMapper())
                .onErrorReturn(RenameErrorMapper(renameSceneEvent))
    }
    class RenameSceneMapper(private val projectFragment: ProjectFragment2) : Function<Any, ObservableSource<out Any>> {
        /**
         * The event must be an InputResult whose parcelable is a Scene; its text is the new name.
         * The value this chain finally emits must be a Project, because ProjectMapper casts it.
         */
        override fun apply(value: Any): ObservableSource<out Any> {
            val inputResult = value as InputResult
            val scene = inputResult.parcelable as Scene
            val sceneName = inputResult.text
            return projectFragment.repository.renameScene(scene.id, sceneName).l(SceneRenameLoader(projectFragment, scene, sceneName)).l(
                SceneProjectLookup(projectFragment, scene)).toObservable()
        }
    }
    class ProjectMapper : Function<Any, Any> {
        override fun apply(value: Any): Any {
            val project = value as Project
            return SceneRenamed(project)
        }
    }
    class RenameErrorMapper(private val renameSceneEvent: Any) : Function<Any, Any> {
        override fun apply(value: Any): Any {
            val error = value as Throwable
            return FailureState(error)
        }
    }
    class SceneWrapFunction(
        private val scene: Any,
        private val projectFragment: ProjectFragment2
    ) : Function<Any, ObservableSource<Any>> {
        /**
         * Ignores the view state and pairs the captured scene with the project from the fragment's
         * current state.
         */
        override fun apply(viewState: Any): ObservableSource<Any> =
            Observable.just<Any>(scene).flatMap(SceneJustMapper()).map(SceneProjectMapper(projectFragment))
                .onErrorReturn(SceneErrorMapper(scene))
    }
    class SceneJustMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val scene = value as Scene
            return Observable.just<Any>(scene)
        }
    }
    class SceneProjectMapper(private val projectFragment: ProjectFragment2) : Function<Any, Any> {
        override fun apply(value: Any): Any {
            val scene = value as Scene
            // If the state is not a ProjectViewState or its project is null, this throws; the
            // throw happens inside map, so SceneWrapFunction's onErrorReturn turns it into
            // FailureState.
            val project = (projectFragment.getState() as ProjectViewState).project!!
            return SceneProjectState(scene, project)
        }
    }
    class SceneErrorMapper(private val scene: Any) : Function<Any, Any> {
        override fun apply(value: Any): Any {
            val error = value as Throwable
            return FailureState(error)
        }
    }
    /**
     * Hands the incoming value to ResultWrapFunction, which ignores its own argument and works on
     * this captured value.
     */
    class ValueWrapMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> =
            Observable.just(value).flatMap(ResultWrapFunction(value))
    }
    class ResultWrapFunction(private val value: Any) : Function<Any, ObservableSource<Any>> {
        /**
         * The value must be a ConsentModel; its boolean becomes ConsentRequested, and a cast
         * failure becomes FailureState.
         */
        override fun apply(source: Any): ObservableSource<Any> =
            Observable.just(value).flatMap(JustResultMapper()).map(ResultFactoryMapper())
                .onErrorReturn(ResultErrorMapper(value))
    }
    class JustResultMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val model = value as ConsentModel
            return Observable.just<Any>(model)
        }
    }
    class ResultFactoryMapper : Function<Any, Any> {
        override fun apply(value: Any): Any {
            val model = value as ConsentModel
            return ConsentRequested(model.boolean)
        }
    }
    class ResultErrorMapper(private val model: Any) : Function<Any, Any> {
        override fun apply(value: Any): Any {
            val error = value as Throwable
            return FailureState(error)
        }
    }
    class ValueFlatMapper : Function<Any, ObservableSource<Any>> {
        /**
         * Same consent chain as ValueWrapMapper, built from WrapAndMapFunction and its mappers.
         */
        override fun apply(value: Any): ObservableSource<Any> =
            Observable.just(value).flatMap(WrapAndMapFunction(value))
    }
    class WrapAndMapFunction(private val value: Any) : Function<Any, ObservableSource<Any>> {
        override fun apply(source: Any): ObservableSource<Any> =
            Observable.just(value).flatMap(JustObservableMapper()).map(ResultMapper())
                .onErrorReturn(ErrorResultMapper(value))
    }
    class JustObservableMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(value: Any): ObservableSource<Any> {
            val model = value as ConsentModel
            return Observable.just<Any>(model)
        }
    }
    class ResultMapper : Function<Any, Any> {
        override fun apply(value: Any): Any {
            val model = value as ConsentModel
            return ConsentRequested(model.boolean)
        }
    }
    class ErrorResultMapper(private val model: Any) : Function<Any, Any> {
        override fun apply(value: Any): Any {
            val error = value as Throwable
            return FailureState(error)
        }
    }
    class RefreshConsumer(private val projectFragment: ProjectFragment2) : Consumer<Any> {
        /**
         * The received value is ignored; each call closes the fragment's navigator.
         */
        override fun accept(result: Any) {
            projectFragment.navigator.close()
        }
    }
    private object DefaultStatusFilter : Predicate<Any> {
        /**
         * Passes only states whose total equals ItemState.defaultStatus(); a value that is not an
         * ItemState throws on the cast.
         */
        override fun test(state: Any): Boolean =
            (state as ItemState).total == ItemState.defaultStatus()
    }
    private class ConfiguredCountFilter(private val projectFragment: ProjectFragment2) : Predicate<Any> {
        override fun test(state: Any): Boolean =
            (state as ItemState).index == projectFragment.context.resources.getInteger(BottomSheetDestinations.CONFIGURED_COUNT)
    }
    class AwaitMatchingValue(
        private val presenter: BaseMviPresenter<*, *, *>
    ) : Function<Any, ObservableSource<Any>> {
        /**
         * Waits for the first true from the presenter's attached subject. firstElement takes at
         * most one, so the result is emitted at most once; if the subject never emits true,
         * nothing is emitted. ValueKeeper then swaps the boolean back for the original result.
         */
        override fun apply(result: Any): ObservableSource<Any> =
            presenter.getAttachedSubject()
                .filter(IsTruePredicate.instance).firstElement()
                .map(ValueKeeper(result)).toObservable()
    }
    class ValueKeeper(private val value: Any) : Function<Boolean, Any> {
        /**
         * Drops the boolean and returns the value captured at construction.
         */
        override fun apply(attached: Boolean): Any {
            return value
        }
    }
}
