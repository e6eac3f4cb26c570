/*
 * Runs the collaborators screen as an MVI presenter: three view intents (screen creation, a user
 * row click, an owner-level click) are each turned into change objects, merged by connectStates
 * and folded by reduce into UsersFullViewState. Loading a project rebuilds the role-tagged user
 * list. The two click flows leave state unchanged but start navigation to scene selection as a
 * side effect. Both click flows read the project from the current state, so they only produce a
 * navigation change after a ProjectChange has been reduced; before that they yield a Failure.
 */
package app.collaboration

import app.collaborators.UserItemModel
import app.collections.ListUtils
import app.navigation.ProjectActions
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.ProjectUser
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class CollaborationPresenter(
    private val projectRepository: ProjectRepository,
    private val navigator: ProjectActions
) : BaseMviPresenter<UsersViewModel, UsersFullViewState, Any>() {

    override fun initialize() {
        // switchMap drops the inner flow of an earlier onCreated value when a new one arrives, so
        // only the latest load's result reaches reduce.
        val inflowLoading = intent(UsersViewModel::onCreated)
            .switchMap(
                Function<Any, ObservableSource<Any>> { value ->
                    Observable.just(value).flatMap(LoadProjectFlow(value, this))
                }
            )

        // The handler passes every change through to reduce unchanged and only adds navigation for
        // UserItemChange.
        val inflowUserSelection = intent(UsersViewModel::getUserSelections)
            .switchMap(
                Function<Any, ObservableSource<Any>> { value ->
                    Observable.just(value).flatMap(UserItemSelectionFlow(value, this))
                }
            )
            .flatMap(
                // navigates to the scene selection once the view is attached
                UserActionHandler(this, this)
            )

        // The owner path ends in ProjectSelected, which navigates with no specific user.
        val inflowOwnerSelection = intent(UsersViewModel::getUserList)
            .switchMap(
                Function<Any, ObservableSource<Any>> { value ->
                    Observable.just(value).flatMap(OwnerSelectionFlow(value, this))
                }
            )
            .flatMap(
                // navigates to the scene selection once the view is attached
                OwnerActionHandler(this, this)
            )

        // The three streams are merged here; each emitted change goes through reduce in the order
        // it arrives.
        connectStates(
            inflowLoading,
            inflowUserSelection,
            inflowOwnerSelection
        )
    }

    /**
     * Selection changes keep the state as is, because their effect is the navigation started in
     * the action handlers. Only a project load or a failure alters it.
     */
    override fun reduce(
        previousState: UsersFullViewState,
        changes: Any
    ): UsersFullViewState {
        return when (changes) {
            is ProjectChange -> withProjectUsers(
                previousState.copy(
                    project = changes.project
                )
            )
            is Failure -> previousState.copy(
                error = changes.error
            )
            is UserItemChange -> previousState.copy()
            is ProjectSelected -> previousState.copy()
            else -> previousState.copy()
        }
    }

    override fun createDefaultState(): UsersFullViewState = UsersFullViewState()

    private fun withProjectUsers(state: UsersFullViewState): UsersFullViewState {
        // A state without a project is returned untouched, leaving items as they were.
        val project = state.project ?: return state
        // Permissions of all scenes are pooled, so a pending permission on any single scene marks
        // the user.
        val permissions = project.scenes.map { it.permissions }.flatten()

        // users holding a pending scene permission are shown as pending invites
        val items = ListUtils.toListOrEmpty(
            project.projectOwner?.let {
                UserItemModel(UserItemModel.Role.OWNER, it.user)
            }
        ) +
            project.users
                .filterNot {
                    it.user == project.projectOwner?.user
                }
                .map { user ->
                    val owner = project.projectOwner?.user
                    val admins = project.admins.map(ProjectUser::user)
                    // Admin is checked before pending, so an admin with a pending scene permission
                    // still shows as ADMIN. Example: owner O, users [O, A, B], admins [A], B
                    // pending on one scene gives [OWNER O, ADMIN A, PENDING_INVITE B].
                    val role = when {
                        admins.contains(user.user) -> UserItemModel.Role.ADMIN
                        permissions.any { it.user == user.user && it.pending } -> UserItemModel.Role.PENDING_INVITE
                        user.user == owner -> UserItemModel.Role.OWNER
                        else -> UserItemModel.Role.COLLABORATOR
                    }
                    UserItemModel(
                        role,
                        user.user
                    )
                }
        return state.copy(
            items = items
        )
    }

    /**
     * Wraps a change stream step that forwards every item and, for user selections, schedules
     * navigation.
     */
    class UserActionHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val outer: CollaborationPresenter
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            if (it is UserItemChange) {
                // The navigation subscription is owned by viewDisposables, so it is disposed with
                // the view. When viewDisposables is null, nothing is scheduled and the change
                // still passes on.
                presenter.viewDisposables?.add(
                    Observable.just(it)
                        .flatMap(WaitForReadyEmitter(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NavigateToUserSceneSelect(outer), ErrorLoggingConsumer)
                )
            }
            // The change is returned at once, without waiting for navigation, so reduce sees it
            // immediately.
            return Observable.just(it)
        }

        private class WaitForReadyEmitter(
            private val presenter: BaseMviPresenter<*, *, *>
        ) : Function<Any, ObservableSource<Any>> {

            /**
             * Emits the captured change once, on the first true value of attachedSubject after
             * subscription, then completes. If no true value arrives, nothing is emitted.
             */
            override fun apply(it: Any): ObservableSource<Any> {
                return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(ReturnCapturedValue(it))
                    .toObservable()
            }

            private class ReturnCapturedValue(
                private val captured: Any
            ) : Function<Boolean, Any> {

                /**
                 * The Boolean only signals readiness; its value is discarded.
                 */
                override fun apply(it: Boolean): Any {
                    return captured
                }
            }
        }

        private class NavigateToUserSceneSelect(
            private val outer: CollaborationPresenter
        ) : Consumer<Any> {

            /**
             * The cast holds because only UserItemChange values are scheduled by apply. The scene
             * selection receives the project id plus a ProjectUser built for the chosen user in
             * that project.
             */
            override fun accept(it: Any) {
                it as UserItemChange
                outer.navigator.state.navigate(
                    UsersFragmentDirections.toSceneSelectFragment(
                        SceneSelectData(
                            it.project.id,
                            ProjectUser(
                                it.project.id,
                                it.userItemModel.user
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Mirrors UserActionHandler for ProjectSelected changes.
     */
    class OwnerActionHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val outer: CollaborationPresenter
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            if (it is ProjectSelected) {
                presenter.viewDisposables?.add(
                    Observable.just(it)
                        .flatMap(WaitForReady(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NavigateToOwnerSceneSelect(outer), ErrorLoggingConsumer)
                )
            }
            return Observable.just(it)
        }

        private class WaitForReady(
            private val presenter: BaseMviPresenter<*, *, *>
        ) : Function<Any, ObservableSource<Any>> {

            override fun apply(it: Any): ObservableSource<Any> {
                return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(ReturnCapturedValue(it))
                    .toObservable()
            }

            private class ReturnCapturedValue(
                private val captured: Any
            ) : Function<Boolean, Any> {

                override fun apply(it: Boolean): Any {
                    return captured
                }
            }
        }

        private class NavigateToOwnerSceneSelect(
            private val outer: CollaborationPresenter
        ) : Consumer<Any> {

            override fun accept(it: Any) {
                // Navigation here passes null instead of a ProjectUser, so scene selection opens
                // for the project without a particular user.
                it as ProjectSelected
                outer.navigator.state.navigate(
                    UsersFragmentDirections.toSceneSelectFragment(
                        SceneSelectData(
                            it.project.id,
                            null
                        )
                    )
                )
            }
        }
    }

    private class LoadProjectFlow(
        private val value: Any,
        private val outer: CollaborationPresenter
    ) : Function<Any, ObservableSource<Any>> {

        /**
         * The incoming item is ignored in favour of the captured intent value. That value is cast
         * to ObjectIdParcelable inside the loader, so a wrong type also ends up as Failure.
         */
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(value)
                .flatMap(ProjectByIdLoader(outer))
                .map(ProjectLoadedMapper())
                .onErrorReturn(ProjectLoadErrorMapper(value))
        }

        private class ProjectByIdLoader(
            private val outer: CollaborationPresenter
        ) : Function<Any, ObservableSource<Project>> {

            override fun apply(it: Any): ObservableSource<Project> {
                // The repository result is cast to Single<Project> before converting it to an
                // Observable.
                @Suppress("UNCHECKED_CAST")
                return (outer.projectRepository
                    .getProjectById(it as ObjectIdParcelable) as Single<Project>)
                    .toObservable()
            }
        }

        private class ProjectLoadErrorMapper
        constructor(private val value: Any) : Function<Throwable, Any> {

            // Any load error becomes a Failure change instead of terminating the intent stream.
            override fun apply(it: Throwable): Any {
                return Failure(
                    it
                )
            }
        }

        private class ProjectLoadedMapper : Function<Any, Any> {

            /**
             * A successful load becomes a ProjectChange, which reduce turns into the user list.
             */
            override fun apply(it: Any): Any {
                return ProjectChange(
                    it as Project
                )
            }
        }
    }

    /**
     * Turns a clicked UserItemModel into a UserItemChange tied to the currently loaded project.
     */
    class UserItemSelectionFlow(
        private val value: Any,
        private val outer: CollaborationPresenter
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(value)
                .flatMap(UserItemToObservable())
                .map(UserItemSelectedMapper(outer))
                .onErrorReturn(UserItemErrorMapper(value))
        }

        private class UserItemErrorMapper
        constructor(private val value: Any) : Function<Throwable, Any> {

            override fun apply(it: Throwable): Any {
                return Failure((it))
            }
        }

        private class UserItemSelectedMapper(private val outer: CollaborationPresenter) : Function<Any, Any> {

            override fun apply(it: Any): Any {
                // state.project!! throws when no project is loaded yet; that exception falls
                // through to onErrorReturn and becomes a Failure.
                val state = outer.getState()
                return UserItemChange(state.project!!, it as UserItemModel)
            }
        }

        /**
         * A non-UserItemModel value fails the cast here and is likewise mapped to Failure.
         */
        private class UserItemToObservable : Function<Any, ObservableSource<UserItemModel>> {

            override fun apply(it: Any): ObservableSource<UserItemModel> {
                return Observable.just(it as UserItemModel)
            }
        }
    }

    /**
     * Turns a Unit click from getUserList into ProjectSelected for the loaded project.
     */
    private class OwnerSelectionFlow(
        private val value: Any,
        private val outer: CollaborationPresenter
    ) : Function<Any, ObservableSource<Any>> {

        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(value)
                .flatMap(UnitToObservable())
                .map(OwnerProjectMapper(outer))
                .onErrorReturn(OwnerErrorMapper(value))
        }

        private class OwnerErrorMapper
        constructor(
            private val value: Any
        ) : Function<Throwable, Any> {

            override fun apply(it: Throwable): Any {
                return Failure(it)
            }
        }

        private class OwnerProjectMapper
        constructor(private val outer: CollaborationPresenter) : Function<Any, Any> {

            override fun apply(it: Any): Any {
                // Same as for user selections: without a loaded project, the !! raises an
                // exception that ends up as a Failure change.
                val state = outer.getState()
                return ProjectSelected(state.project!!)
            }
        }

        private class UnitToObservable : Function<Any, ObservableSource<Unit>> {
            /**
             * Only Unit passes the cast; any other value becomes a Failure.
             */
            override fun apply(it: Any): ObservableSource<Unit> = Observable.just(it as Unit)
        }
    }
}
