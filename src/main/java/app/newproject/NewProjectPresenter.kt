/*
 * Turns three streams of view events into state changes and navigation for a new-project screen.
 * Retry events become a ready change that navigates to an empty action. Action events become an
 * idle change that opens a bottom sheet of options. Project events carry a ListItemModel whose
 * title picks an orientation; a project is created in the repository, the collaboration client is
 * queried, and the app then navigates to that project. Each navigation waits for an attached view,
 * runs on the Android main thread and is added to viewDisposables, so nothing navigates while
 * those are null.
 */
package app.newproject

import android.content.Context
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.entity.common.Orientation
import app.project.ProjectClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.listitem.ListItemModel
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.navigation.ProjectActions
import app.project.data.ProjectRepository
import app.injection.LayoutIds
import res.StringIds

/**
 * The nested handler classes reach the navigator, context, repository and client through a
 * presenter reference, which is why most of them take the presenter as a constructor argument.
 */
class NewProjectPresenter(
    private val navigator: ProjectActions,
    private val context: Context,
    private val projectRepository: ProjectRepository,
    private val collaborationServiceProvider: ProjectClient,
) : BaseMviPresenter<NewProjectEvents, NewProjectDialogFullViewState, Any>() {

    /**
     * Casts every change to FullViewState, so a change of any other type makes reduce throw
     * ClassCastException.
     */
    override fun reduce(seed: NewProjectDialogFullViewState, change: Any): NewProjectDialogFullViewState {
        return applyChange(seed, change as FullViewState)
    }

    override fun createDefaultState(): NewProjectDialogFullViewState {
        return NewProjectDialogFullViewState()
    }

    /**
     * Only an error change alters the state, by storing its throwable in error. Ready and idle
     * return a copy with equal fields, and a project change or any other subtype returns the
     * previous state itself, so navigation is driven by the handlers in initialize rather than by
     * this state.
     */
    private fun applyChange(previousState: NewProjectDialogFullViewState, changes: FullViewState): NewProjectDialogFullViewState {
        return when (changes) {
            is NewProjectErrorState -> previousState.copy(error = changes.error)
            is NewProjectReadyState -> previousState.copy()
            is NewProjectIdleState -> previousState.copy()
            is ProjectFullViewState -> previousState
            else -> previousState
        }
    }

    /**
     * Each intent stream goes through switchMap, so a new event drops the inner load still running
     * for the previous one. The flatMap handler after it passes each change on unchanged and
     * starts navigation as a side effect. Passing this twice gives a handler both the base
     * presenter's viewDisposables and attachedSubject and this presenter's private fields.
     */
    override fun initialize() {
        val templatesChanges = intent(NewProjectEvents::observeRetries)
            .switchMap(TemplatesLoadFunction())
            .flatMap(TemplatesNavigationHandler(this, this))

        val optionsChanges = intent(NewProjectEvents::observeActions)
            .switchMap(BlankProjectLoadFunction())
            .flatMap(OptionsDialogHandler(this, this))

        val projectChanges = intent(NewProjectEvents::observeProjects)
            .switchMap(object : Function<Any, ObservableSource<Any>> {
                override fun apply(value: Any): ObservableSource<Any> {
                    return Observable.just<Any>(value)
                        .flatMap(OrientationLoadInnerFunction(value, this@NewProjectPresenter))
                }
            })
            .flatMap(ProjectOpenHandler(this, this))

        connectStates(templatesChanges, optionsChanges, projectChanges)
    }

    private class TemplatesLoadFunction : Function<Any, ObservableSource<Any>> {
        /**
         * Wraps the event in a one-item observable; the inner function ignores its own argument
         * and works on the captured value.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            return Observable.just<Any>(value)
                .flatMap(TemplatesLoadInnerFunction(value))
        }
    }

    private class TemplatesLoadInnerFunction(private val value: Any) : Function<Any, ObservableSource<Any>> {
        /**
         * The event must be Unit; a success yields the ready change. onErrorReturn turns an error
         * raised before it, such as a failed Unit cast, into a NewProjectErrorState, as long as
         * value is Unit, because TemplatesErrorMapper casts it again. The outer stream then keeps
         * running after a failure.
         */
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just<Any>(value)
                .flatMap(UnitToObservableFunction())
                .map(UnitToTemplatesMapper())
                .onErrorReturn(TemplatesErrorMapper(value))
        }
    }

    private class UnitToObservableFunction : Function<Any, ObservableSource<Unit>> {
        override fun apply(it: Any): ObservableSource<Unit> {
            return Observable.just(it as Unit)
        }
    }

    private class UnitToTemplatesMapper : Function<Unit, Any> {
        /**
         * Ignores its input, so every successful retry yields the same single ready instance.
         */
        override fun apply(it: Unit): Any {
            val unit = it
            return NewProjectReadyState.INSTANCE
        }
    }

    private class TemplatesErrorMapper(private val value: Any) : Function<Throwable, Any> {
        override fun apply(t: Throwable): Any {
            val unit = value as Unit
            return NewProjectErrorState(t)
        }
    }

    private class BlankProjectLoadFunction : Function<Any, ObservableSource<Any>> {
        /**
         * Mirrors the template path for action events, ending in the idle change instead of the
         * ready change.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            return Observable.just<Any>(value)
                .flatMap(BlankProjectLoadInnerFunction(value))
        }
    }

    private class BlankProjectLoadInnerFunction(private val value: Any) : Function<Any, ObservableSource<Any>> {
        /**
         * An error before onErrorReturn becomes a NewProjectErrorState, subject to the same Unit
         * cast on value in BlankErrorMapper.
         */
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just<Any>(value)
                .flatMap(BlankUnitToObservableFunction())
                .map(BlankUnitToResultMapper())
                .onErrorReturn(BlankErrorMapper(value))
        }
    }

    private class BlankUnitToObservableFunction : Function<Any, ObservableSource<Unit>> {
        override fun apply(it: Any): ObservableSource<Unit> {
            return Observable.just(it as Unit)
        }
    }

    private class BlankUnitToResultMapper : Function<Unit, Any> {
        override fun apply(it: Unit): Any {
            val unit = it
            return NewProjectIdleState.INSTANCE
        }
    }

    private class BlankErrorMapper(private val value: Any) : Function<Throwable, Any> {
        override fun apply(t: Throwable): Any {
            val unit = value as Unit
            return NewProjectErrorState(t)
        }
    }

    private class OrientationLoadInnerFunction(
        private val value: Any,
        private val presenter: NewProjectPresenter,
    ) : Function<Any, ObservableSource<Any>> {
        /**
         * Creates the project, waits for the client lookup and wraps the project in a
         * ProjectFullViewState. An error from the repository or the client becomes a
         * NewProjectErrorState, since OrientationErrorMapper only casts value back to
         * ListItemModel.
         */
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just<Any>(value)
                .flatMap(OrientationProjectLoadFunction(presenter))
                .map<Any>(ProjectToOpenedMapper())
                .onErrorReturn(OrientationErrorMapper(value))
        }
    }

    private class OrientationProjectLoadFunction(
        private val presenter: NewProjectPresenter,
    ) : Function<Any, ObservableSource<Project>> {
        override fun apply(it: Any): ObservableSource<Project> {
            // The list item title selects the orientation. A title equal to StringIds.portrait
            // gives PORTRAIT, StringIds.landscape gives LANDSCAPE, and any other title falls back
            // to SQUARE.
            val orientation = when ((it as ListItemModel).title) {
                StringIds.portrait -> Orientation.PORTRAIT
                StringIds.landscape -> Orientation.LANDSCAPE
                else -> Orientation.SQUARE
            }

            // The repository result is turned into an observable and then swapped for the client
            // lookup. Navigation therefore waits for both calls to finish.
            return presenter.projectRepository.createProject(orientation)
                .toObservable()
                .flatMap(TemplateForProjectFunction(presenter))
        }
    }

    private class ProjectToOpenedMapper : Function<Project, ProjectFullViewState> {
        override fun apply(it: Project): ProjectFullViewState {
            val project: Project = it
            return ProjectFullViewState(project)
        }
    }

    private class OrientationErrorMapper(private val value: Any) : Function<Throwable, Any> {
        override fun apply(t: Throwable): Any {
            val listItem = value as ListItemModel
            return NewProjectErrorState(t)
        }
    }

    private class TemplatesNavigationHandler(
        private val basePresenter: BaseMviPresenter<*, *, *>,
        private val presenter: NewProjectPresenter,
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Only the ready change schedules navigation; every other change just passes through.
            if (it is NewProjectReadyState) {
                val disposables = basePresenter.viewDisposables
                disposables?.add(
                    Observable.just<Any>(it)
                        .flatMap(ReadyFilterFunction(basePresenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TemplatesNavigationConsumer(presenter), ErrorLoggingConsumer)
                )
            }
            // Returns the change at once, so reduce sees it without waiting for a view to attach.
            return Observable.just(it)
        }

        // Waits until a view is attached, then re-emits the value.
        private class ReadyFilterFunction(private val basePresenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
            /**
             * firstElement keeps only the first attachedSubject value that passes IsTruePredicate
             * and then completes. Each ready change thus triggers at most one navigation, and if
             * no view attaches, nothing is emitted.
             */
            override fun apply(value: Any): ObservableSource<Any> {
                return basePresenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(ConstantBooleanMapper(value))
                    .toObservable()
            }

            private class ConstantBooleanMapper(private val value: Any) : Function<Boolean, Any> {
                /**
                 * Ignores the boolean and returns the captured change, so the consumer receives
                 * the original state object.
                 */
                private fun constant(b: Boolean): Any = value

                override fun apply(o: Boolean): Any = constant(o)
            }
        }

        private class TemplatesNavigationConsumer(private val presenter: NewProjectPresenter) : Consumer<Any> {
            override fun accept(it: Any) {
                it as NewProjectReadyState
                // Runs on the main thread because of the observeOn in apply.
                presenter.navigator.getState().navigate(NewProjectDirections.toEmptyAction())
            }
        }
    }

    private class OptionsDialogHandler(
        private val basePresenter: BaseMviPresenter<*, *, *>,
        private val presenter: NewProjectPresenter,
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Only the idle change opens the options sheet; other changes pass through untouched.
            if (it is NewProjectIdleState) {
                val disposables = basePresenter.viewDisposables
                disposables?.add(
                    Observable.just<Any>(it)
                        .flatMap(OptionsReadyFilterFunction(basePresenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OptionsDialogConsumer(presenter), ErrorLoggingConsumer)
                )
            }
            return Observable.just(it)
        }

        // Waits until a view is attached, then re-emits the value.
        private class OptionsReadyFilterFunction(private val basePresenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
            override fun apply(value: Any): ObservableSource<Any> {
                // Same attach wait as in the template handler: at most one emission per idle
                // change, and none until a view attaches.
                return basePresenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(OptionsConstantBooleanMapper(value))
                    .toObservable()
            }

            private class OptionsConstantBooleanMapper(private val value: Any) : Function<Boolean, Any> {
                /**
                 * Discards the attach flag and returns the idle change that was captured.
                 */
                private fun constant(b: Boolean): Any = value

                override fun apply(o: Boolean): Any = constant(o)
            }
        }

        private class OptionsDialogConsumer(private val presenter: NewProjectPresenter) : Consumer<Any> {
            override fun accept(it: Any) {
                it as NewProjectIdleState
                // The option data is built from the presenter's context when the sheet opens, not
                // when the event arrives.
                val data = BottomSheetOptionData.create(presenter.context)
                presenter.navigator.getState().navigate(
                    NewProjectDirections.toBottomSheetOptions(
                        LayoutIds.newProjectOptions,
                        data
                    )
                )
            }
        }
    }

    private class ProjectOpenHandler(
        private val basePresenter: BaseMviPresenter<*, *, *>,
        private val presenter: NewProjectPresenter,
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Only a ProjectFullViewState leads to opening the project.
            if (it is ProjectFullViewState) {
                val disposables = basePresenter.viewDisposables
                disposables?.add(
                    Observable.just<Any>(it)
                        .flatMap(ProjectReadyFilterFunction(basePresenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProjectOpenConsumer(presenter), ErrorLoggingConsumer)
                )
            }
            return Observable.just(it)
        }

        // Waits until a view is attached, then re-emits the value.
        private class ProjectReadyFilterFunction(private val basePresenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
            override fun apply(value: Any): ObservableSource<Any> {
                // Waits for the first attached view, then re-emits the project change once.
                return basePresenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(ProjectConstantBooleanMapper(value))
                    .toObservable()
            }

            private class ProjectConstantBooleanMapper(private val value: Any) : Function<Boolean, Any> {
                /**
                 * Returns the captured project change whatever the flag was.
                 */
                private fun constant(b: Boolean): Any = value

                override fun apply(o: Boolean): Any = constant(o)
            }
        }

        private class ProjectOpenConsumer(private val presenter: NewProjectPresenter) : Consumer<Any> {
            override fun accept(it: Any) {
                it as ProjectFullViewState
                // Navigates with the id and name of the project the repository created, because
                // the client result was replaced earlier.
                presenter.navigator.getState().navigate(
                    NewProjectDirections.toProject(it.project.id, it.project.name)
                )
            }
        }
    }

    private class TemplateForProjectFunction(
        private val presenter: NewProjectPresenter,
    ) : Function<Project, ObservableSource<Project>> {
        /**
         * Casts the client result to Observable and maps each emission back to the created
         * project. If the client emits nothing, the chain completes with no project change and no
         * navigation. If it emits more than once, each emission opens the project again.
         */
        private fun loadCollaborationFor(project: Project): ObservableSource<Project> {
            return (presenter.collaborationServiceProvider.getProject(project.id) as Observable<*>)
                .map(ProjectResultMapper(project))
        }

        override fun apply(o: Project): ObservableSource<Project> = loadCollaborationFor(o)

        private class ProjectResultMapper(private val project: Project) : Function<Any, Project> {
            // Ignores the client item, so downstream always sees the repository's Project.
            private fun returnProject(it: Any): Project = project

            override fun apply(o: Any): Project = returnProject(o)
        }
    }
}
