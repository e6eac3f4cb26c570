/*
 * Drives a scene-selection screen that either starts an invite for a project or changes an
 * existing user's scene permissions. View intents for creation, scene toggles and submit clicks
 * become SceneAction values, and reduce folds them into SceneSelectFullViewState. Creation loads
 * the project and builds the selectable scene list from the user's permissions, and toggles add or
 * remove scene ids. Submitting either navigates to the invite screen with the chosen scenes or,
 * when a user is present, updates permissions remotely and then calls navigator.onStop.
 * submitInvite reads the current state, so it depends on a project having been loaded first.
 */
package app.collaboration.sceneselect

import android.os.Parcelable
import app.collections.toListOrEmpty
import app.events4.SelectSceneModel
import blog.selmetec.data.cdm.project.Project
import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.scene.model.SceneModel
import app.selmetec.request.SearchUsersLiteRequest
import blog.selmetec.android.features.main.projects.collaboration.invite.InviteData
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.search.SearchLiteEntity
import blog.selmetec.data.entity.user.SearchLitePayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class SceneSelectViewModel(
    private val projectRepository: ProjectRepository,
    private val searchLiteDataSource: SearchUsersLiteRequest,
    private val navigator: ProjectActions,
    private val collaborationServiceProvider: ProjectClient
) : BaseMviPresenter<SceneSelectView, SceneSelectFullViewState, Any>(true) {

    override fun initialize() {

        // The intent is shared, and switchMap drops an earlier load if onCreated fires again. A
        // failed cast or load becomes SceneSelectErrorState inside the inner chain, so the outer
        // intent stream keeps running.
        val projectUsers: Observable<SceneAction> =
            intent(SceneSelectView::onCreated)
                .share()
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        Observable.just(value)
                            .flatMap { inviteData ->
                                inviteData as SceneSelectData
                                // The loaded project is paired with the user carried in the
                                // SceneSelectData into one ProjectUserAction.
                                projectRepository.getProjectById(inviteData.projectId)
                                    .map { ProjectUserAction(inviteData.user, it as Project) as SceneAction }
                                    .toObservable()
                            }
                            .map { it as SceneAction }
                            .onErrorReturn { SceneSelectErrorState(it) }
                    }
                }

        // Each click carries a SelectSceneModel, and the action holds a copy with selected
        // flipped. For example, a model with selected=false yields selected=true, which reduce
        // then adds to selectedScenes.
        val data: Observable<SceneAction> =
            intent(SceneSelectView::inviteClicks)
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        Observable.just(value)
                            .flatMap { Observable.just(it) }
                            .map { selectSceneModel ->
                                selectSceneModel as SelectSceneModel
                                SelectSceneAction(selectSceneModel.copy(selected = !selectSceneModel.selected)) as SceneAction
                            }
                            .onErrorReturn { SceneSelectErrorState(it) }
                    }
                }

        // switchMap disposes the work of an earlier submit that is still running when a new click
        // arrives. Errors, including a throw inside submitInvite, become SceneSelectErrorState.
        val action =
            intent(SceneSelectView::selectClicks)
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        Observable.just(value)
                            .flatMap { submitInvite(it as Unit) }
                            .map { it as SceneAction }
                            .onErrorReturn { SceneSelectErrorState(it) }
                    }
                }

        // This is a side effect on InviteAction. It waits until attachedSubject emits true, then
        // navigates on the main thread. The subscription is only made when viewDisposables is
        // non-null. Every event is passed on unchanged.
        val navigate = action
            .flatMap { event ->
                if (event is InviteAction) {
                    viewDisposables?.add(
                        Observable.just(event)
                            .flatMap { value ->
                                attachedSubject.filter { it }.firstElement().map { value }.toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { action ->
                                    navigator.state.navigate(
                                        SceneSelectFragmentDirections
                                            .actionSceneSelectFragmentToInviteFragment(action.inviteData)
                                    )
                                },
                                ErrorLoggingConsumer
                            )
                    )
                }

                return@flatMap Observable.just(event)
            }

        // SceneSelectDefaultState is what submitInvite emits after a permission update finishes.
        // Like the stage above, this one waits for attachment and passes every event through.
        val navigateAway = navigate
            .flatMap { event ->
                if (event is SceneSelectDefaultState) {
                    viewDisposables?.add(
                        Observable.just(event)
                            .flatMap { value ->
                                attachedSubject.filter { it }.firstElement().map { value }.toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { action ->
                                    navigator.onStop()
                                },
                                ErrorLoggingConsumer
                            )
                    )
                }

                return@flatMap Observable.just(event)
            }

        // Submit results reach the reducer only through navigateAway, so both navigation stages
        // run as part of this one subscription.
        connectStates(
            projectUsers,
            data,
            navigateAway
        )
    }

    override fun reduce(
        previousState: SceneSelectFullViewState,
        action: Any
    ): SceneSelectFullViewState {

        // Order matters here: withSelectedScenes fills selectedScenes from the user's existing
        // permissions before withAddedProjectScenes uses them to mark items as selected.
        return when (action) {
            is ProjectUserAction -> previousState.copy(
                project = action.project,
                user = action.user
            ).withSelectedScenes()
                .withAddedProjectScenes()
                .withInviteEnabled()

            is SelectSceneAction -> previousState.copy(selectedScenes = action.selectSceneModel.let {
                // Inside this block, this is the scene id and it is the toggled SelectSceneModel.
                // distinct keeps each id once, so the minus branch fully removes a deselected
                // scene.
                with(action.selectSceneModel.sceneModel.scene.id) {
                    when {
                        it.selected -> {
                            previousState.selectedScenes + this
                        }
                        else -> {
                            previousState.selectedScenes - this
                        }
                    }
                }
            }.distinct())
                .withAddedProjectScenes()
                .withInviteEnabled()

            is InviteAction -> previousState.copy()

            is SceneSelectErrorState -> previousState.copy(error = action.error)

            is SceneSelectDefaultState -> previousState.copy()

            else -> previousState.copy()
        }
    }

    override fun createDefaultState(): SceneSelectFullViewState {
        return SceneSelectFullViewState()
    }


    /**
     * Returns the state unchanged when no project is loaded. Scenes are sorted by position and
     * wrapped with fixed flags, and the orientation falls back to LANDSCAPE. With no user, every
     * scene is kept. With a user, only scenes without permissions or with a permission for that
     * user remain. For example, with user x, scene A (no permissions) and scene B (permission for
     * x) are kept, while scene C (permission for y only) is dropped.
     */
    private fun SceneSelectFullViewState.withAddedProjectScenes(): SceneSelectFullViewState {
        val project = this.project ?: return this

        val projectScenes: List<SelectSceneModel> = project.scenes.sortedBy { it.position }.map {
            SelectSceneModel(
                SceneModel(
                    it,
                    true,
                    project.orientation ?: Orientation.LANDSCAPE,
                    true,
                    0.0,
                    0.0,
                    SyncStatusType.COMPLETED,
                    SyncStatusType.COMPLETED
                ),
                this.selectedScenes.contains(it.id),
                it.permissions.isEmpty() || with(it.permissions) {
                    // Here this is the permissions list, and the qualified label reaches the view
                    // state.
                    this.map { it.user }.contains(this@withAddedProjectScenes.user?.user)
                }
            )
        }
            .filter { selectSceneModel ->
                when {
                    this.user == null -> true

                    selectSceneModel.sceneModel.scene.permissions.isEmpty() -> true

                    else -> {
                        selectSceneModel.sceneModel.scene.permissions.find { permission -> permission.user == this.user.user } != null
                    }
                }
            }

        return this.copy(items = projectScenes)
    }

    /**
     * toListOrEmpty turns a missing project into an empty list. When user is null, only
     * permissions whose user is null can match.
     */
    private fun SceneSelectFullViewState.withSelectedScenes(): SceneSelectFullViewState {
        val selectedScenes =
            this.project.toListOrEmpty()
                .map { it.scenes }
                .flatten()
                .filter { it.permissions.map { it.user }.contains(this.user?.user) }
                .map { it.id }

        return this
            .copy(selectedScenes = selectedScenes)
    }


    /**
     * With a user present, invite stays enabled even when no scene is selected. Without one, at
     * least one selected scene is required. update selects the branch taken in submitInvite.
     */
    private fun SceneSelectFullViewState.withInviteEnabled(): SceneSelectFullViewState {
        return this
            .copy(
                enableInvite = this.user != null || this.selectedScenes.isNotEmpty(),
                update = this.user != null
            )
    }


    /**
     * Reads the state at click time. The !! requires a loaded project, and a throw here ends up as
     * SceneSelectErrorState through the caller's onErrorReturn.
     */
    private fun submitInvite(unit: Unit): Observable<SceneAction> {
        val project = getState().project!!
        val selectedScenes = getState().selectedScenes

        return when {
            getState().update -> {
                val projectUserId = getState().user!!.user

                // The user string is searched, and projectUser becomes true when no result has a
                // matching email address. That flag is passed to updateUserPermission.
                searchLiteDataSource
                    .execute(SearchLitePayload(projectUserId))
                    .flatMap { response ->
                        val searchUsersLiteEntity =
                            response.body() as SearchLiteEntity?
                        val projectUser =
                            searchUsersLiteEntity?.content.orEmpty().find {
                                it.emailAddress == getState().user!!.user
                            } == null

                        val currentSelectedScenes = getState().selectedScenes

                        // These are the scene ids the user holds in the project as loaded, taken
                        // from the project captured before the call and not from later edits.
                        val projectUserSceneIds =
                            project.toListOrEmpty()
                                .map { it.scenes }
                                .flatten()
                                .filter {
                                    it.permissions.any { permission ->
                                        permission.user == getState().user!!.user
                                    }
                                }
                                .map { it.id }

                        val update = projectRepository.updateUserPermission(
                            project.id,
                            getState().selectedScenes,
                            getState().user!!.user,
                            projectUser
                        ).toObservable().flatMap {
                            // removeScenes holds selected ids the user does not yet hold, and
                            // addScenes holds held ids that are no longer selected. For example,
                            // if the user holds {1,2} and {2,3} is selected, removeScenes is [3]
                            // and addScenes is [1].
                            val removeScenes =
                                currentSelectedScenes.filterNot { sceneId -> projectUserSceneIds.contains(sceneId) }
                            val addScenes =
                                projectUserSceneIds.filterNot { sceneId -> currentSelectedScenes.contains(sceneId) }

                            // updateSceneTags runs only after updateScene emits, so the two calls
                            // happen in sequence.
                            collaborationServiceProvider
                                .updateScene(project.id, getState().user!!.user, removeScenes)
                                .flatMap {
                                    collaborationServiceProvider
                                        .updateSceneTags(project.id, getState().user!!.user, addScenes)
                                }
                        }

                        update
                    }
                    .map { SceneSelectDefaultState() as SceneAction }
            }

            else -> {

                // Without a user, no remote call is made. The project id and selected ids travel
                // in InviteAction to the navigate stage.
                Observable.just(InviteAction(
                    InviteData(
                        project.id,
                        selectedScenes
                    )
                ) as SceneAction)
            }

        }
    }
}
