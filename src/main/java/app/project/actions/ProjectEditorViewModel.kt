/*
 * Drives the project editor screen as an MVI presenter: each view intent stream is piped through
 * small Function, Predicate and Consumer objects, and the results come out as events such as
 * SceneProjectState, ProjectOpened or FailureState. Step objects wrap one captured value with
 * Observable.just, map it, and turn errors into FailureState so that a stream keeps running.
 * Router objects pass every value on unchanged. For one event type, they also add a separate
 * subscription to viewDisposables that waits for attachedSubject to emit true and then navigates
 * on the main thread. Shared state is read from getState() cast to ProjectFullViewState, and most
 * steps require its project to be present.
 */
package app.project.actions

import android.app.Activity
import android.app.Application
import app.scene.model.SceneModel
import app.scene.model.SceneActionModel
import app.connectivity.NetworkMonitor
import app.data.userinfo.UserInfoRepository
import app.events5.SubjectHolder
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectReader
import app.scene.SceneRepository2
import app.state.ProgressTracker
import io.reactivex.rxjava3.subjects.PublishSubject
import project.ProjectPresenter
import render.ProcessingServiceProvider
import userdata.UserRepository
import app.collections.ListUtils
import logging.Logger
import app.resources.R
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.rx2.BaseMviPresenter
import blog.selmetec.android.model.InAppNotificationPayload
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.jvm.functions.Function1
import android.content.Intent
import app.injection.AppResources
import app.listitem.ListItemModel
import app.state2.ItemState
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData
import blog.selmetec.data.cdm.project.scene.ConsentContent
import blog.selmetec.data.entity.Optional
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import io.reactivex.rxjava3.functions.BiFunction
import resources.StringIds

/**
 * Holds the dependencies that the nested step objects reach through their viewModel, presenter or
 * fragment reference: navigator.state for navigation, context for strings and resource integers,
 * and the repositories for reads and writes. ProjectPresenter receives the project reader, the
 * scene repository and the navigator.
 */
class ProjectEditorViewModel(
    val projectRepository: ProjectReader,
    val navigator: ProjectActions,
    val context: Application,
    val projectDownloadPipeline: app.project.download.ProjectLoader,
    val projectUploadPipeline: app.data.project.ProjectLoader,
    val progress: ProgressTracker,
    val sceneRepository: SceneRepository2,
    val currentUserProvider: UserInfoRepository,
    val network: NetworkMonitor,
    val hasDisclaimerDataSource: app.disclaimer.DisclaimerRepository,
    val processingServiceProvider: ProcessingServiceProvider,
    val collaborationServiceProvider: ProjectClient,
    val fragmentResult: PublishSubject<ItemState>,
    val messageReceiveProvider: SubjectHolder,
    val userRepository: UserRepository,
    /** The stored projects, where the pre-render check renames the project (see RenameProjectMapper). */
    val projectStore: app.project.data.ProjectRepository,
    /** The scene the user copied, pasted as a duplicate (see SceneSaveMapper, ArrangeScenesNavigator). */
    val clipboardManager: app.ui.ClipboardManager,
) : ProjectPresenter(projectRepository, sceneRepository, navigator) {

    /** The upload button uploads the project's assets when the network allows it (see UploadPermissionChecker). */
    /** Opening the project downloads the assets it lacks first (see ProjectLoader), and again each time the collaboration service reports it updated (ProjectLoadFlow). */
    override fun opened(projectId: ObjectIdParcelable): Observable<Project> =
        Observable.wrap(ProjectLoadFlow(projectId, this).apply(projectId)).map { (it as? FailureState)?.let { failed -> throw failed.error!! }; (it as ProjectClosed).project }

    /**
     * Each array item is one stream built from a view intent. concatMap handles events one at a
     * time in arrival order and waits for each inner stream to complete. switchMap drops the inner
     * stream still running when a new event arrives, so only the latest import, share or record
     * request is followed. flatMap lets inner streams overlap. getShareRequests feeds two
     * pipelines, and each of them receives every event.
     */
    override fun editorIntents(): Array<Observable<out Any>> =
        arrayOf(intent(ProjectView::getHeightChanges).concatMap { ItemLoader(it, this).apply(it) },
            // The voice-over row's icon (once a voice-over exists): the project's voice-over muted, or turned back on.
            intent(ProjectView::getYields).concatMap { AudioOverlayPipeline(it, this).apply(it) },
            // A scene's options button opens the scene's options sheet; its sound and logo toggles are stored.
            intent(ProjectView::getOptionEvents).concatMap { SceneLoadPipeline(it, this).apply(it) }.concatMap(ArrangeScenesTrigger(this, this)),
            intent(ProjectView::getExpandEvents).concatMap { SoundToggleMapper(it, this).apply(it) },
            // The sheet's "Delete scene" (and a row swiped to the start): the scene deleted, or an opener's or closer's takes removed.
            intent(ProjectView::getHighlightChanges).concatMap { SceneDeletePipeline(it, this).apply(it) },
            intent(ProjectView::getUserEvents).concatMap { LogoToggleMapper(it, this).apply(it) },
            // The video picked for a scene (its add option, with the media permission) opens the import screen as a video.
            intent(ProjectView::getScrollEvents).switchMap { ImportSceneFlow(it, this).apply(it) }.concatMap(ImportMediaRouter(this, this)),
            // The title (clickable for owners) opens the project's settings.
            intent(ProjectView::getWindowEvents).concatMap { ProjectResultFlow(it, this).apply(it) }
                .concatMap { ProjectSettingsHandler(this, this).apply(it) },
            // The file picked in the gallery (add options, "from the gallery") opens the import screen.
            intent(ProjectView::getOpenRequests).switchMap { ImportMediaFlow(it, this).apply(it) }.concatMap(ImportMediaRouter(this, this)),
            // The voice-over row's record button: the voice-over screen for the project.
            intent(ProjectView::getGroupChanges).switchMap { ProjectResultFlow(it, this).apply(it) }.flatMap(AudioRecordingRouteFunction(this, this)),
            // The opener's or closer's row opens the opener/closer sheet for that scene.
            intent(ProjectView::getNavigationEvents).filter { (it as Scene).sceneType != SceneType.SCENE }
                .map { SceneProjectState(it as Scene, getState().project!!) }.concatMap(SceneOrientationRouter(this, this)),
            // The toolbar's share icon: the pre-render check (a name, the company's disclaimer, a take) before the render preview;
            // a scene still without a take opens the options sheet instead (DialogResultHandler); a project whose length changed
            // since its voice-over was recorded opens the notice saying so (OptionsClickHandler).
            intent(ProjectView::getRotationEvents).switchMap { BundlePipeline(it, this).apply(it) }
                .concatMap(ProjectSheetRouter(this, this)).concatMap(DisclaimerTrigger(this, this))
                .concatMap(DialogResultHandler(this, this)).concatMap(OptionsClickHandler(this, this)).concatMap(RenderPreviewClickHandler(this, this)),
            // A transition row's "Add scene": the scene options sheet (a take, or a background colour, image or video).
            intent(ProjectView::getFocusChanges).concatMap { ProcessWithErrorFallback(it, this).apply(it) }.concatMap(BottomSheetEventHandler(this, this)),
            // The system back, which the fragment keeps for itself: RetryState pops the editor once the view is attached.
            intent(ProjectView::getDeleteRequests).map { RetryState() }.flatMap(ReadyStateSubscriber(this, this)),
            // The opened project read again once its uploads or downloads report it (2 s quiet), and once a render of it succeeds.
            intent(ProjectView::getShareRequests).switchMap { ParcelableIdPipeline(it, this).apply(it) },
            intent(ProjectView::getShareRequests).switchMap { ProjectLoadObservable(it as ObjectIdParcelable, this).apply(it) },
            // The project sheet's answers (project_request_code): its two items leave or delete the project; a deleted one pops the editor.
            intent(ProjectView::getExitRequests).concatMap { ProjectActionHandler(this).apply(it as ListItemModel) }.flatMap(ReadyStateSubscriber(this, this)))

    /** The name the input sheet answered under requestCode: the project renamed, then read back. */
    fun callRenameProject(requestCode: Int): Observable<Project> = answers(requestCode).flatMap(RenameProjectMapper(this)).map { it as Project }

    /** The project read again once the screen opened under requestCode (the disclaimer) is confirmed. */
    fun callReloadProject(requestCode: Int): Observable<Project> =
        answers(requestCode).flatMapSingle { projectRepository.getProjectById((getState() as ProjectFullViewState).project!!.id) }

    /** No more events beside the check's own: the renamed or reloaded project comes through callRenameProject / callReloadProject. */
    fun callObserveProjectChanges(): Observable<ProjectEvent> = Observable.empty()

    /**
     * requestCode is a resource id: the integer it resolves to is compared with the result's
     * index, and only results whose total equals ItemState.stateIdle pass. For example, a code
     * resolving to 7 lets through a result with index 7 and an idle total, and drops one with
     * index 8. The payload is asserted non-null, so a matching result without one throws and ends
     * the stream.
     */
    private fun answers(requestCode: Int) = fragmentResult
        .filter { it.index == context.resources.getInteger(requestCode) && it.total == ItemState.stateIdle }.map { it.payload!! }

    /**
     * The project as a B-role add stores it (SceneRepository.addBRoleScene), shown before the stored one is read back
     * (SceneLoadMapper): the scene leaves the list for the parent's B-roles, after [last] (else at 0), its own B-roles with it.
     */
    fun mergeScenesIntoProject(project: Project, scene: Scene, parent: Scene, last: Scene?): Project {
        // The new B-role starts where [last] ends: for last.bRoleOffset 2.0 and last.sceneDuration
        // 3.0 the offset is 5.0, and a null bRoleOffset counts as 0.0. A scene that already has a
        // parentSceneId, or a call with no [last], starts at 0.0.
        val offset = if (last != null && scene.parentSceneId == null) (last.bRoleOffset ?: 0.0) + last.sceneDuration else 0.0
        // The added copy gets an empty bRoleScenes list, because its own B-roles are re-added
        // below as siblings under the parent instead of staying nested inside it.
        val added = scene.copy(parentSceneId = parent.id, bRoleOffset = offset, bRoleScenes = listOf())
        // Each former child keeps its relative place after the moved scene: with offset 5.0 and
        // sceneDuration 4.0, a child at 1.0 moves to 10.0. A child whose bRoleOffset is null stays
        // null.
        val moved = scene.bRoleScenes.map { it.copy(parentSceneId = parent.id, bRoleOffset = it.bRoleOffset?.plus(offset + scene.sceneDuration)) }
        // The scene is removed from the top-level list first. Then the added scene and its former
        // children are appended, in that order, to the parent's bRoleScenes. If no scene in the
        // list has parent.id, nothing is appended, but the scene is still removed.
        return project.copy(scenes = project.scenes.filter { it.id != scene.id }
            .map { if (it.id == parent.id) it.copy(bRoleScenes = it.bRoleScenes + added + moved) else it })
    }

    /** The project-name input sheet's model: the current name, no blank name, the project handed back with the answer. */
    fun buildProjectInputDialogModel(project: Project) = InputBottomSheetDialogModel(text = project.name, enableBlank = false, context = project)

    /** The scene-name input sheet's model (SceneSheetRouter): the same for the scene's name, the scene handed back. */
    fun buildSceneInputDialogModel(scene: Scene) = InputBottomSheetDialogModel(text = scene.name, enableBlank = false, context = scene)

    /**
     * Ignores the incoming value and reads the project whose id was fixed at construction, so any
     * trigger can be mapped to a fresh read of that same project.
     */
    class ProjectFetchFunction(
            private val viewModel: ProjectEditorViewModel,
            private val projectId: ObjectIdParcelable,
    ) : Function<Any, SingleSource<*>> {
        override fun apply(it: Any): SingleSource<*> {
            return viewModel.projectRepository.getProjectById(projectId = projectId)
        }
    }

    /**
     * Turns the captured SceneModel into a SceneProjectState that pairs its scene with the project
     * currently held in the view state. The argument given to apply is ignored; only the value
     * passed at construction is used.
     */
    private class SceneLoadChain(
            private val value: Any,
            private val viewModel: ProjectEditorViewModel,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            return Observable.just(value)
                    .flatMap { projectEvent ->
                        with(projectEvent as SceneModel) {
                            // The flatMap only passes the event on after the cast. A value that is
                            // not a SceneModel throws here, and onErrorReturn below turns that
                            // into a FailureState.
                            Observable.just(projectEvent)
                        }
                    }
                    .map<ProjectEvent> { scenePayload ->
                        with(scenePayload as SceneModel) {
                            val scene = this.scene

                            // The project is asserted non-null, so running this before the state
                            // holds a project ends in a FailureState rather than a scene state.
                            SceneProjectState(
                                scene, (viewModel.getState() as ProjectFullViewState).project!!
                            )
                        }
                    }
                    .onErrorReturn { throwable ->
                        with(value as SceneModel) {
                            // Only the throwable goes into the FailureState; the cast of value is
                            // evaluated first and has no other effect on the result.
                            FailureState(throwable)
                        }
                    }
        }
    }

    /**
     * Picks the scene to act on when the trigger carries no scene: the first scene of the current
     * project in ScenePositionComparator order.
     */
    private class ScenesLoadChain(
            private val value: Any,
            private val viewModel: ProjectEditorViewModel,
            private val unusedViewModel: ProjectEditorViewModel,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            return Observable.just(value)
                    .flatMap { projectEvent ->
                        with(projectEvent as Unit) {
                            // A missing project gives an empty list here instead of throwing.
                            // Sorting produces a new list and leaves the project's stored scene
                            // order as it is.
                            Observable.just(
                                ((this@ScenesLoadChain.viewModel.getState() as ProjectFullViewState).project?.scenes ?: listOf()).sortedWith(
                                    ScenePositionComparator()
                                )
                            )
                        }
                    }
                    .map { scenePayload ->
                        with(scenePayload as List<Scene>) {
                            // For three scenes, whichever one the comparator places first becomes
                            // the SceneProjectState's scene. An empty list yields PendingState
                            // instead.
                            if (isNotEmpty()) {
                                val scene = first()
                                SceneProjectState(
                                    scene,
                                    (viewModel.getState() as ProjectFullViewState).project!!
                                )
                            } else {
                                // PendingState stands for having no scene to act on, so routers
                                // that match only SceneProjectState schedule no navigation for it.
                                PendingState()
                            }
                        }

                    }
                    .onErrorReturn { throwable ->
                        with(value as Unit) {
                            FailureState(throwable)
                        }
                    }
        }
    }

    /**
     * Delays a value until the view is attached. It waits for the first true from
     * presenter.attachedSubject, skipping any false, then emits the value once and completes. If
     * the subject never emits true, nothing is emitted.
     */
    private class MediaFilterWaiter(
            private val presenter: BaseMviPresenter<*, *, *>,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(value: Any): ObservableSource<*> {
            return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(
                        MediaValuePassThrough(
                            value = value
                        )
                    )
                    .toObservable()
        }

        /**
         * The attached flag is only a signal; the value captured from MediaFilterWaiter is
         * returned in its place.
         */
        private class MediaValuePassThrough(
                private val value: Any,
        ) : Function<Boolean, Any> {
            override fun apply(b: Boolean): Any {
                return value
            }
        }
    }

    /**
     * Reads the project by id, runs the download pipeline on it, and emits the project as it was
     * read before the download; the project is not read again afterwards. An error from either
     * step ends the returned one-item stream with that error.
     */
    class ProjectLoader(
            private val viewModel: ProjectEditorViewModel,
    ) : Function<ObjectIdParcelable, ObservableSource<*>> {
        override fun apply(it: ObjectIdParcelable): ObservableSource<*> {
            return viewModel.projectRepository
                    .getProjectById(projectId = it)
                    .flatMap(
                        ProjectDownloadStarter(
                            viewModel = viewModel
                        )
                    )
                    .toObservable()
        }

        /**
         * Bridges the read project into projectDownloadPipeline.load, whose success value is the
         * Unit that DownloadedProjectReturner expects.
         */
        private class ProjectDownloadStarter(
                private val viewModel: ProjectEditorViewModel,
        ) : Function<Project, SingleSource<*>> {
            override fun apply(project: Project): SingleSource<*> {
                return downloadResources(
                    project = project
                )
            }

            private fun downloadResources(
                    project: Project,
            ): SingleSource<*> {
                // Logged once for each project that was read, before load is called.
                Logger.log("Attempt to download resources")

                return viewModel.projectDownloadPipeline
                        .load(project)
                        .map(
                            DownloadedProjectReturner(
                                project = project
                            )
                        )
            }

            /**
             * Replaces the Unit that load emits with the project captured before the download, so
             * callers get a Project rather than Unit.
             */
            private class DownloadedProjectReturner(
                    private val project: Project,
            ) : Function<Unit, Project> {
                override fun apply(it: Unit): Project {
                    return returnProject(it)
                }

                private fun returnProject(it: Unit): Project {
                    return project
                }
            }

        }
    }

    /**
     * Schedules navigation to the import media screen only for MediaImported, using the
     * notification's mediaData, once the view is attached. Every value, MediaImported included, is
     * returned unchanged right away.
     */
    private class ImportMediaNavigator(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: ProjectEditorViewModel,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is MediaImported) {
                // The navigation runs in its own subscription held by viewDisposables, so it lives
                // only as long as those disposables. When viewDisposables is null, no navigation
                // is scheduled.
                presenter.viewDisposables?.add(
                    Observable
                        .just(it)
                        .flatMap(
                            ImportMediaWaiter(
                                presenter = presenter
                            )
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ImportMediaNavigatorAction(
                                viewModel = viewModel
                            ),
                            ErrorLoggingConsumer
                        )
                )
            }


            // Returned before any navigation happens, so the outer stream never waits for the view
            // to attach.
            return Observable.just(it)
        }


        /**
         * Uses the same wait as MediaFilterWaiter: the first true from attachedSubject releases
         * the captured value, and then the stream completes.
         */
        private class ImportMediaWaiter(
            private val presenter: BaseMviPresenter<*, *, *>,
        ) : Function<Any, ObservableSource<*>> {
            override fun apply(value: Any): ObservableSource<*> {
                return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(MediaValuePassThrough(value))
                    .toObservable()
            }

            private class MediaValuePassThrough(
                private val value: Any,
            ) : Function<Boolean, Any> {
                override fun apply(b: Boolean): Any {
                    return value
                }
            }
        }


        private class ImportMediaNavigatorAction(
            private val viewModel: ProjectEditorViewModel
        ) : Consumer<Any> {
            override fun accept(it: Any) {
                // The cast throws for any other type. apply subscribes this consumer only for
                // MediaImported values, and an error would go to ErrorLoggingConsumer.
                val notification = it as MediaImported
                viewModel.navigator
                    .state
                    .navigate(
                        ProjectFragmentDirections
                            .actionProjectFragmentToImportMediaFragment(
                                notification.mediaData
                            )
                    )
            }
        }
    }

    /**
     * Wraps onReArrangeScenesClick as a Function1, so it can be passed where a reference from
     * ProjectViewModel to an Observable is needed.
     */
    private class ReArrangeScenesReference : Function1<ProjectViewModel, Observable<*>> {
        override operator fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onReArrangeScenesClick()
        }
    }

    /**
     * Wraps onImportVideo as a Function1 in the same way as ReArrangeScenesReference.
     */
    private class ImportVideoReference : Function1<ProjectViewModel, Observable<*>> {
        override operator fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onImportVideo()
        }
    }

    // Each of the following emits a failure followed by a cleared failure state.
    private class ErrorSplitter : Function<Any, ObservableSource<*>> {
        /**
         * For FailureState(e), this emits FailureState(e) and then FailureState(null). Any other
         * value becomes a one-item stream, so the function can sit in flatMap or concatMap without
         * changing ordinary events.
         */
        override fun apply(it: Any): ObservableSource<*> {
            if (it is FailureState) {
                return Observable.fromIterable(listOf(it, FailureState(null))) as Observable<*>
            }

            return Observable.just(it)
        }
    }

    /**
     * Behaves like ErrorSplitter. A FailureState(null) input also expands into two FailureState
     * values, both without a cause.
     */
    private class ErrorListExpander2 : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is FailureState) {
                return Observable.fromIterable(listOf(it, FailureState(null))) as Observable<*>
            }

            return Observable.just(it)
        }
    }

    /**
     * Both failures are emitted synchronously from one list, so concatMap places them back to back
     * before the next upstream value.
     */
    private class ResultSplitter : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is FailureState) {
                return Observable.fromIterable(listOf(it, FailureState(null))) as Observable<*>
            }

            return Observable.just(it)
        }
    }

    /**
     * Same split as above; the second item is always a new FailureState(null), not a copy of the
     * input.
     */
    private class ResultListExpander : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is FailureState) {
                return Observable.fromIterable(listOf(it, FailureState(null))) as Observable<*>
            }

            return Observable.just(it)
        }
    }

    /**
     * Keeps only successful, non-empty results of the recorder request. The request code is read
     * from resources on every test rather than cached.
     */
    class TakeMatchFilter(
            private val viewModel: ProjectEditorViewModel,
    ) : Predicate<Any> {
        override fun test(any: Any): Boolean {
            return matchesPendingItem(pendingItem = any as ItemState)
        }

        private fun matchesPendingItem(pendingItem: ItemState): Boolean {
            // Only a result whose index equals the video pick's request code (the one selectItem starts it with), whose total
            // is RESULT_OK and whose payload is present passes; every other result is dropped. The cast
            // throws if a non-ItemState value reaches this filter.
            return pendingItem.index == viewModel.context.resources.getInteger(R.integer.recorder_request_code) && pendingItem.total == Activity.RESULT_OK && pendingItem.payload != null
        }
    }

    /**
     * Passes a project through unchanged only when all of its content has finished downloading.
     * Otherwise it throws, which ends a map-based stream with that error.
     */
    class DownloadCompletionCheck(
            private val viewModel: ProjectEditorViewModel,
    ) : Function<Project, Project> {
        override fun apply(it: Project): Project {
            return ensureDownloadsCompleted(
                project = it
            )
        }

        private fun ensureDownloadsCompleted(
                project: Project,
        ): Project {
            // Every scene's takes and its selected take, via ListUtils.toListOrEmpty, are joined
            // into one list and checked. For a scene with two takes and a selected take, three
            // contents are checked. One content whose downloadStatusType is not COMPLETED is
            // enough to fail.
            val hasIncomplete = project.scenes
                    .map { scene ->
                        scene.takes + ListUtils.toListOrEmpty(scene.selectedTake)
                    }
                    .flatten()
                    .any { sceneContent ->
                        sceneContent.content.downloadStatusType != SyncStatusType.COMPLETED
                    }

            // The message comes from R.string.error_project_not_downloaded. A project with no
            // scenes never reaches this throw.
            if (hasIncomplete) {
                throw SelmetecException(viewModel.context.getString(R.string.error_project_not_downloaded))
            }

            return project
        }

    }

    /**
     * Posts the done notification only for DoneState, on the main thread, once the view is
     * attached. All values, DoneState included, are passed on unchanged at once.
     */
    private class InAppNotificationTrigger(
            private val presenter: BaseMviPresenter<*, *, *>,
            private val viewModel: ProjectEditorViewModel,
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            if (it is DoneState) {
                // When viewDisposables is null, the notification is skipped, but the DoneState is
                // still returned below.
                presenter.viewDisposables?.add(
                    Observable
                        .just(it)
                        .flatMap(
                            NotificationWaiter(
                                presenter = presenter
                            )
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            NotificationShower(
                                viewModel = viewModel
                            ),
                            ErrorLoggingConsumer
                        )
                )
            }


            return Observable.just(it)
        }

        /**
         * Waits for the first true from attachedSubject, then emits the captured DoneState once
         * and completes.
         */
        private class NotificationWaiter(
                private val presenter: BaseMviPresenter<*, *, *>,
        ) : Function<Any, ObservableSource<*>> {
            override fun apply(value: Any): ObservableSource<*> {
                return presenter.attachedSubject
                        .filter(IsTruePredicate)
                        .firstElement()
                        .map(
                            NotificationValuePassThrough(
                                value = value
                            )
                        )
                        .toObservable()
            }

            private class NotificationValuePassThrough(
                    private val value: Any,
            ) : Function<Boolean, Any> {
                override fun apply(b: Boolean): Any {
                    return value
                }
            }
        }


        private class NotificationShower(
                private val viewModel: ProjectEditorViewModel,
        ) : Consumer<Any> {
            override fun accept(it: Any) {
                // The cast only checks the type: the title, message, icon and colour shown all
                // come from fixed resources, and the DoneState's contents are not used.
                val notification = it as DoneState

                // The payload is delivered to whatever subscribes to
                // messageReceiveProvider.subject; this class does not display it itself. The
                // fourth argument is null.
                viewModel.messageReceiveProvider
                    .subject
                    .onNext(
                        InAppNotificationPayload(
                            viewModel.context.getString(R.string.done_notification_title),
                            viewModel.context.getString(R.string.done_notification_message),
                            R.drawable.done_notification_icon,
                            null,
                            R.color.done_notification_color
                        )
                    )
            }
        }
    }


	/**
	 * Wraps onEnableDisableLogo as a Function1 reference.
	 */
	object LogoToggleRef : Function1<ProjectViewModel, Observable<*>> {
		override fun invoke(viewModel: ProjectViewModel): Observable<*> = viewModel.onEnableDisableLogo()
	}

	/**
	 * Wraps onAudioRecordingEnable as a Function1 reference.
	 */
	object AudioRecordingEnableRef : Function1<ProjectViewModel, Observable<*>> {
		override fun invoke(viewModel: ProjectViewModel): Observable<*> = viewModel.onAudioRecordingEnable()
	}

	/**
	 * Wraps onRecordGdpr as a Function1 reference.
	 */
	object RecordGdprRef : Function1<ProjectViewModel, Observable<*>> {
		override fun invoke(viewModel: ProjectViewModel): Observable<*> = viewModel.onRecordGdpr()
	}

	/**
	 * Used in editorIntents after the gallery and video import flows. It navigates with
	 * ProjectFragmentDirections.toImportMedia, while the private ImportMediaNavigator uses
	 * actionProjectFragmentToImportMediaFragment.
	 */
	class ImportMediaRouter(
		private val presenter: BaseMviPresenter<*, *, *>,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any): ObservableSource<Any> = when {
            t is MediaImported -> {
	            // When viewDisposables is null, no navigation is scheduled, but the MediaImported
	            // value is still passed on below. Navigation runs in its own subscription, so the
	            // outer stream never waits for it.
	            presenter.viewDisposables?.apply {
		            add(
			            Observable.just(t)
				            .flatMap(MediaFilterWaiter(presenter))
				            .observeOn(AndroidSchedulers.mainThread())
				            .subscribe(ImportMediaNavigator(viewModel), ErrorLoggingConsumer)
		            )
	            }
                Observable.just(t)
            }
			else -> Observable.just(t)
		}

		class ImportMediaNavigator(
			private val viewModel: ProjectEditorViewModel
		) : Consumer<Any>
		{
			/**
			 * This is reached only with MediaImported values, because the router checks the type
			 * before subscribing.
			 */
			override fun accept(t: Any) {
				// The value is a MediaImported, and its mediaData becomes the import screen's
				// argument.
				val changeMuted = t as MediaImported
				viewModel.navigator.state.navigate(ProjectFragmentDirections.toImportMedia(changeMuted.mediaData))
			}
		}
	}


	/**
	 * Turns a SceneActionModel into the stream of AccessStateMapper results, one for each User
	 * that currentUserProvider.get() emits. A value of any other type throws ClassCastException
	 * inside the calling flatMap.
	 */
	class MapWithSelection(
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any): ObservableSource<Any> {
			val scene = t as SceneActionModel

			// Generic element types are erased at runtime, so this cast checks only that get()
			// returns an Observable.
			return (viewModel.currentUserProvider.get() as Observable<User>).map(AccessStateMapper(scene))
		}
	}

	// Emits the value once the view is attached
	class ValueAfterFirstEmission(
		private val presenter: BaseMviPresenter<*, *, *>
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * Only the first true releases the value: later attach changes do not repeat it, and false
		 * values are skipped.
		 */
		override fun apply(it: Any): ObservableSource<Any> = presenter.attachedSubject
			.filter(IsTruePredicate)
			.firstElement().map(ValueSupplier(it))
			.toObservable()

		/**
		 * The attached flag is discarded and the captured value is returned instead.
		 */
		class ValueSupplier(
			private val value: Any
		) : Function<Boolean, Any> {

			override fun apply(t: Boolean): Any = value
		}
	}

	/**
	 * Opens the project options bottom sheet only for RetryState, once the view is attached. Other
	 * values go straight on.
	 */
	class BottomSheetRouter(
		private val presenter: BaseMviPresenter<*, *, *>,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any): ObservableSource<Any> = when {
            t is RetryState -> {
	            presenter.viewDisposables?.apply {
		            add(
			            Observable.just(t)
				            .flatMap(ValueAfterFirstEmission(presenter))
				            .observeOn(AndroidSchedulers.mainThread())
				            .subscribe(BottomSheetNavigator(viewModel), ErrorLoggingConsumer)
		            )
	            }
                Observable.just(t)
            }
			else -> Observable.just(t)
		}

		class BottomSheetNavigator(
			private val viewModel: ProjectEditorViewModel
		) : Consumer<Any>
		{
			override fun accept(t: Any) {
				// Nothing from the RetryState is used: the sheet is built from PROJECT_OPTIONS and
				// BottomSheetOptionData.forProject, called with the context and null.
				val emptyResult = t as RetryState
				viewModel.navigator.state.navigate(
					ProjectFragmentDirections.toBottomSheetOptions(
						AppResources.BottomSheetDestinations.PROJECT_OPTIONS,
						BottomSheetOptionData.forProject(viewModel.context, null)
					)
				)
			}
		}
	}

	// Emits a failure followed by one without a cause
	class ErrorPairExpander : Function<Any, ObservableSource<Any>> {
		/**
		 * FailureState(null) also expands, into two failures without a cause.
		 */
		override fun apply(t: Any): ObservableSource<Any> = when (t) {
			is FailureState -> Observable.fromIterable(listOf(t, FailureState(null)))
			else -> Observable.just(t)
		}
	}

	/**
	 * Same expansion as ErrorPairExpander: a failure becomes two items, and anything else becomes
	 * one.
	 */
	class ErrorPairFlattener : Function<Any, ObservableSource<Any>> {
		override fun apply(t: Any): ObservableSource<Any> = when (t) {
			is FailureState -> Observable.fromIterable(listOf(t, FailureState(null)))
			else -> Observable.just(t)
		}
	}

	/**
	 * Navigates to the toFenvoTra destination only for SceneProjectState, with the state's scene
	 * id, once the view is attached. The state itself is passed on unchanged at once.
	 */
	class FenvoTraRouter(
		private val presenter: BaseMviPresenter<*, *, *>,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * FenvoTraRouter and SceneOptionsRouter both match SceneProjectState. If both are in
		 * one chain, a single state schedules both navigations.
		 */
		override fun apply(t: Any): ObservableSource<Any> = when {
            t is SceneProjectState -> {
	            presenter.viewDisposables?.apply {
		            add(
			            Observable.just(t)
				            .flatMap(FenvoTraGate(presenter))
				            .observeOn(AndroidSchedulers.mainThread())
				            .subscribe(FenvoTraNavigator(viewModel), ErrorLoggingConsumer)
		            )
	            }
                Observable.just(t)
            }

			else -> Observable.just(t)
		}

		class FenvoTraGate(
			private val presenter: BaseMviPresenter<*, *, *>
		) : Function<Any, ObservableSource<Any>>
		{
			/**
			 * Waits for the first true from attachedSubject, emits the captured state once, and
			 * completes.
			 */
			override fun apply(t: Any): ObservableSource<Any> = presenter.attachedSubject
				.filter(IsTruePredicate).firstElement()
				.map(FenvoTraConstant(t))
				.toObservable()

			class FenvoTraConstant(
				private val value: Any
			) : Function<Boolean, Any> {
				override fun apply(t: Boolean): Any {
					return value
				}
			}
		}

		class FenvoTraNavigator(
			private val viewModel: ProjectEditorViewModel
		) : Consumer<Any>
		{
			override fun accept(t: Any) {
				// Only the scene's id goes to the destination; the project inside the state is not
				// used.
				val sceneProjectState = t as SceneProjectState
				viewModel.navigator.state.navigate(ProjectFragmentDirections.toFenvoTra(sceneProjectState.scene.id))
			}
		}
	}

	/**
	 * Opens the scene options sheet for a SceneProjectState's scene once the view is attached,
	 * using BottomSheetOptionData.forScene. All values are passed on unchanged at once.
	 */
	class SceneOptionsRouter(
		private val presenter: BaseMviPresenter<*, *, *>,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any): ObservableSource<Any> = when {
            t is SceneProjectState -> {
	            presenter.viewDisposables?.apply {
		            add(
			            Observable.just(t)
				            .flatMap(SceneOptionsGate(presenter))
				            .observeOn(AndroidSchedulers.mainThread())
				            .subscribe(SceneOptionsNavigator(viewModel), ErrorLoggingConsumer)
		            )
	            }
                Observable.just(t)
            }
			else -> Observable.just(t)
		}

		class SceneOptionsGate(
			private val presenter: BaseMviPresenter<*, *, *>
		) : Function<Any, ObservableSource<Any>>
		{
			/**
			 * Releases the captured state on the first true from attachedSubject; false values are
			 * skipped.
			 */
			override fun apply(t: Any): ObservableSource<Any> = presenter.attachedSubject
				.filter(IsTruePredicate)
				.firstElement()
				.map(SceneOptionsConstant(t))
				.toObservable()

			class SceneOptionsConstant(
				private val value: Any
			) : Function<Boolean, Any> {
				override fun apply(t: Boolean): Any {
					return value
				}
			}
		}

		class SceneOptionsNavigator(
			private val viewModel: ProjectEditorViewModel
		) : Consumer<Any>
		{
			override fun accept(t: Any) {
				// The whole scene goes to forScene, while FenvoTraNavigator passes only the
				// scene's id.
				val sceneProjectState = t as SceneProjectState
				viewModel.navigator.state.navigate(
					ProjectFragmentDirections.toBottomSheetOptions(
						AppResources.BottomSheetDestinations.SCENE_OPTIONS,
						BottomSheetOptionData.forScene(viewModel.context, sceneProjectState.scene)
					)
				)
			}
		}
	}

	/**
	 * The payload is cast to Intent, so a null payload or one of another type throws instead of
	 * being mapped.
	 */
	object IntentExtractor2 : Function<ItemState, Intent> {
		override fun apply(t: ItemState): Intent = t.payload as Intent
	}

	/**
	 * Emits ProjectOpened for the project in the current state. The captured value must be Unit,
	 * and any error, including a missing project, is emitted as FailureState.
	 */
	class ProjectResultFlow(
		private val value: Any,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * The value given at construction is used, not the apply argument, so a new step can be
		 * built for each event inside concatMap or switchMap.
		 */
		override fun apply(t: Any): ObservableSource<Any> = Observable.just(value)
			.flatMap(UnitToObservable())
			.map(ProjectResultMapper(viewModel))
			.onErrorReturn(ProjectErrorWrapper(value))


		class UnitToObservable : Function<Any, ObservableSource<Unit>> {
			override fun apply(t: Any): ObservableSource<Unit> = Observable.just(t as Unit)
		}

		class ProjectResultMapper(
			private val viewModel: ProjectEditorViewModel
		) : Function<Unit, Any> {
			/**
			 * The project is read when the Unit arrives, so it reflects the state at that moment,
			 * not the state when the step was built.
			 */
			override fun apply(t: Unit): Any = ProjectOpened((viewModel.getState() as ProjectFullViewState).project!!)
		}

		class ProjectErrorWrapper(
			private val value: Any
		) : Function<Throwable, Any> {
			override fun apply(t: Throwable): Any {
				// The value is cast to Unit before the FailureState is built; only the throwable
				// is kept.
				val unit = value as Unit
				return FailureState(t)
			}

		}
	}

	/**
	 * Wraps the captured Scene into SceneSelected; a value that is not a Scene fails the cast in
	 * SceneToObservable.
	 */
	class SceneCreateFlow(
		private val value: Any
	) : Function<Any, ObservableSource<Any>> {

		override fun apply(t: Any): ObservableSource<Any> = Observable.just(value)
			.flatMap(SceneToObservable())
			.map(SceneWrapper())
			.onErrorReturn(SceneErrorWrapper(value))


		class SceneToObservable : Function<Any, ObservableSource<Scene>> {
			override fun apply(t: Any): ObservableSource<Scene> = Observable.just(t as Scene)
		}

		class SceneWrapper : Function<Scene, Any> {
			override fun apply(t: Scene): Any = SceneSelected(t)
		}

		class SceneErrorWrapper(
			private val value: Any
		) : Function<Throwable, Any> {
			override fun apply(t: Throwable): Any {
				// The cast runs before the FailureState is built; only the throwable goes into it.
				val scene = value as Scene
				return FailureState(t)
			}

		}
	}

	/**
	 * Maps a SceneActionModel through MapWithSelection and requires each result to be a
	 * SceneFlagsChanged. A ClassCastException or an error from the user stream becomes
	 * FailureState, after which the stream completes.
	 */
	class ProcessWithErrorFallback(
		private val value: Any,
		private val viewModel: ProjectEditorViewModel
	) : Function<Any, ObservableSource<Any>> {

		/**
		 * In editorIntents this runs inside concatMap, so the next focus event starts only after
		 * this stream completes.
		 */
		override fun apply(t: Any): ObservableSource<Any> = Observable.just(value)
			.flatMap(MapWithSelection(viewModel))
			.map(CastToResult())
			.onErrorReturn(ErrorResultWrapper(value))

		class CastToResult : Function<Any, Any> {
			// A result of any other type throws here and is caught by onErrorReturn below.
			override fun apply(t: Any): Any = t as SceneFlagsChanged
		}

		class ErrorResultWrapper(
			private val value: Any
		) : Function<Throwable, Any> {
			override fun apply(t: Throwable): Any {
				val scene = value as SceneActionModel
				return FailureState(t)
			}
		}
	}

	/**
	 * Keeps results whose ListItemModel title equals AppResources.ListItemType.TARGET. A value
	 * that is not an ItemState, or whose payload is not a ListItemModel, throws instead of being
	 * dropped.
	 */
	object ListItemTargetFilter : Predicate<Any> {
		override fun test(t: Any): Boolean = (t as ItemState).isTargetItem

		private val ItemState.isTargetItem: Boolean
			get() = (payload as ListItemModel).title == AppResources.ListItemType.TARGET
	}



    /**
     * Reference to [ProjectViewModel.onDeleteConsent].
     */
    object DeleteConsentAction : Function1<ProjectViewModel, Observable<*>> {

        /**
         * Delegates straight to onDeleteConsent; no state is read here.
         */
        override fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return requestDeleteConsent(viewModel)
        }

        private fun requestDeleteConsent(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onDeleteConsent()
        }
    }

    /**
     * Re-emits the value through [SceneUpdateFlow].
     */
    class ValueToObservableMapper : Function<Any, ObservableSource<Any>> {
        /**
         * SceneUpdateFlow gets the value twice: once at construction and once as the flatMap
         * argument.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            return Observable
                    .just(value)
                    .flatMap(SceneUpdateFlow(value))
        }
    }

    /**
     * Reference to [ProjectViewModel.onRenderClick].
     */
    object RenderAction : Function1<ProjectViewModel, Observable<*>> {
        /**
         * Delegates straight to onRenderClick.
         */
        override fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return requestRender(viewModel)
        }

        private fun requestRender(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onRenderClick()
        }
    }

    /**
     * Reference to [ProjectViewModel.onAddBackgroundColor].
     */
    object AddBackgroundColorAction : Function1<ProjectViewModel,
                Observable<*>> {
        /**
         * Delegates straight to onAddBackgroundColor.
         */
        override fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return requestAddBackgroundColor(viewModel)
        }

        private fun requestAddBackgroundColor(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onAddBackgroundColor()
        }
    }

    /**
     * Opens the camera for a [SceneVisibilityChanged] event once the view is attached,
     * and passes every value on.
     */
    class ConsentCheckHandler(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val fragment: ProjectEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(event: Any): ObservableSource<Any> {
            // The event is returned at once, and the camera opens later through a separate
            // subscription once attachedSubject emits true. When viewDisposables is null, the
            // camera is not opened.
            if (event is SceneVisibilityChanged) {
                presenter.viewDisposables?.add(
                    Observable
                        .just(event)
                        .flatMap(ConsentValueFlow(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            NavigateToCameraConsumer(fragment),
                            ErrorLoggingConsumer
                        )
                )
            }
            return Observable.just(event)
        }

        /**
         * Emits the value once the view is attached.
         */
        private class ConsentValueFlow(
            private val presenter: BaseMviPresenter<*, *, *>
        ) : Function<Any, ObservableSource<Any>> {

            override fun apply(event: Any): ObservableSource<Any> {
                return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(ConsentValueMapper(event))
                    .toObservable()
            }

            /**
             * Map reuse the value sent from [ConsentCheckHandler]
             */
            private class ConsentValueMapper(private val value: Any) : Function<Boolean, Any> {
                override fun apply(attached: Boolean): Any {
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
            override fun accept(event: Any) {
                // CameraData gets scene.enabled, a fixed PORTRAIT orientation and the scene's id.
                // Its other arguments are constants and do not depend on the event.
                val scene = event as SceneVisibilityChanged
                fragment.navigator.state.navigate(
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
        private val presenter: BaseMviPresenter<*, *, *>,
        private val fragment: ProjectEditorViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(event: Any): ObservableSource<Any> {
            // The transitions screen opens through a separate subscription after the view
            // attaches. The event itself is returned below without waiting.
            if (event is SceneProjectState) {
                presenter.viewDisposables?.add(
                    Observable
                        .just(event)
                        .flatMap(TransitionsValueFlow(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            NavigateToTransitionsConsumer(fragment),
                            ErrorLoggingConsumer
                        )
                )
            }
            return Observable.just(event)
        }

        /**
         * Emits the value once the view is attached.
         */
        private class TransitionsValueFlow(
            private val presenter: BaseMviPresenter<*, *, *>
        ) : Function<Any, ObservableSource<Any>> {

            override fun apply(event: Any): ObservableSource<Any> {
                return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(TransitionValueMapper(event))
                    .toObservable()
            }

            /**
             * Map reuse the value sent from [TransitionsCheckHandler]
             */
            private class TransitionValueMapper(private val value: Any) : Function<Boolean, Any> {
                override fun apply(attached: Boolean): Any {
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
            override fun accept(event: Any) {
                // Only scene.scene.id is passed to the transitions screen.
                val scene = event as SceneProjectState
                fragment.navigator.state.navigate(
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
        /**
         * The Unit trigger is ignored, and the scene is read again by the id of the scene captured
         * at construction, so the stored version is returned rather than the captured copy.
         */
        override fun apply(unit: Unit): SingleSource<*> {
            return fragment.sceneRepository.getSceneById(scene.id)
        }
    }

    /**
     * Reference to [ProjectViewModel.onRenameScene].
     */
    object RenameSceneAction : Function1<ProjectViewModel,
                Observable<*>> {

        override fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return requestRenameScene(viewModel)
        }

        private fun requestRenameScene(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onRenameScene()
        }
    }

    /**
     * Reference to [ProjectViewModel.onRenameProjectClick].
     */
    object RenameProjectAction : Function1<ProjectViewModel,
                Observable<*>> {
        override fun invoke(viewModel: ProjectViewModel): Observable<*> {
            return requestRenameProject(viewModel)
        }

        private fun requestRenameProject(viewModel: ProjectViewModel): Observable<*> {
            return viewModel.onRenameProjectClick()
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
            project: Project,
            disclaimer: Optional<DisclaimerEntity>
        ): ProjectEvent {
            // The checks run in order, and the first match decides. For a blank-named project that
            // also lacks a disclaimer, the result is ProjectDeleted, not DisclaimerShown.
            when {
                // Matches only when the project has audio overlays, they are enabled, and
                // previousProjectDuration differs from getDurationIncludingBlankWithOverlay().
                // With 30.0 recorded and 32.0 now, DismissedState is returned before any other
                // check.
                project.audioOverlays.isNotEmpty() && project.audioOverlayEnabled && (project.previousProjectDuration !=
                        project.getDurationIncludingBlankWithOverlay()) -> {
                    return DismissedState.INSTANCE
                }
                project.name.isBlank() -> {
                    return ProjectDeleted(project)
                }
                // Matches only when the project has no disclaimer of its own but one is available;
                // the !! below relies on this non-null check.
                project.disclaimer == null && disclaimer.value != null -> {
                    return DisclaimerShown(
                        DisclaimerData(
                            project.id,
                            disclaimer.value!!
                        )
                    )
                }
                // An empty scene list also matches, so a project without scenes throws
                // SelmetecException rather than opening.
                project.scenes.none {
                    it.hasTakeOrOverlay()
                } -> {
                    throw SelmetecException(fragment.context.getString(StringIds.empty_project_error))
                }
                // Reached only when at least one scene has a take or an overlay. A scene with no
                // selected take and no scene overlay then gives CancelledState.
                project.scenes.any {
                    it.selectedTake == null && it.hasSceneOverlay().not()
                } -> {
                    return CancelledState.INSTANCE
                }
                else -> {
                    // ProjectOpened is returned only when every earlier check failed.
                    return ProjectOpened(project)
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
        /**
         * Only a FailureState expands into two items; every other value, including PendingState,
         * passes through as one.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            when (value) {
                is FailureState -> {
                    return Observable.fromIterable(listOf(value, FailureState(null)))
                }
            }
            return Observable.just(value)
        }
    }

    /**
     * Emits a failure followed by a cleared failure; other values pass through.
     *
     * @see FailureState
     */
    class RetryItemsMapper : Function<Any, ObservableSource<Any>> {
        /**
         * Same expansion as PendingItemsMapper, returning a cold stream built from a two-item
         * list.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            when (value) {
                is FailureState -> {
                    return Observable.fromIterable(listOf(value, FailureState(null)))
                }
            }
            return Observable.just(value)
        }
    }

    /**
     * Emits a failure followed by a cleared failure; other values pass through.
     *
     * @see FailureState
     */
    class ItemsAltMapper : Function<Any, ObservableSource<Any>> {
        /**
         * Same expansion; the added FailureState(null) is always a new object.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            when (value) {
                is FailureState -> {
                    return Observable.fromIterable(listOf(value, FailureState(null)))
                }
            }
            return Observable.just(value)
        }
    }

    /**
     * Emits a failure followed by a cleared failure; other values pass through.
     *
     * @see FailureState
     */
    class ItemsAltRetryMapper : Function<Any, ObservableSource<Any>> {
        /**
         * Same expansion, kept as its own class so each chain has its own instance.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            when (value) {
                is FailureState -> {
                    return Observable.fromIterable(listOf(value, FailureState(null)))
                }
            }
            return Observable.just(value)
        }
    }

    /**
     * Loads the given consent content of the current project.
     */
    class ConsentContentLoader(
        private val fragment: ProjectEditorViewModel,
        private val content: ConsentContent,
    ) : Function<Unit, SingleSource<*>> {
        /**
         * Calls assignTask with the current project's id, the content's id and its sceneId, and
         * keeps only the first emission. A stream that completes without emitting gives a
         * NoSuchElementException error, and a missing project throws before the call.
         */
        override fun apply(unit: Unit): SingleSource<*> {
            return fragment.collaborationServiceProvider
                .assignTask(
                    (fragment.getState() as ProjectFullViewState).project!!.id,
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
        /**
         * Each value gets its own inner step; here the apply argument and the captured value are
         * the same object.
         */
        override fun apply(value: Any): ObservableSource<Any> {
            return Observable
                .just(value)
                .flatMap(ProjectStepWithErrorFlow(value))
        }

        /**
         * Maps the value to [PendingState], or an error to [FailureState].
         */
        private class ProjectStepWithErrorFlow(
            private val value: Any
        ) : Function<Any, ObservableSource<Any>> {

            /**
             * The captured value drives the step and the argument is ignored. Any error from the mappers
             * below becomes a FailureState.
             */
            override fun apply(ignored: Any): ObservableSource<Any> {
                // Unit becomes PendingState; any other value fails the cast in
                // UnitToObservableMapper.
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
                override fun apply(unit: Unit): Any {
                    // PendingState carries nothing from the step; it only marks completion.
                    return PendingState()
                }
            }

            /**
             * Return error as failure state
             */
            class StepErrorMapper(private val value: Any) : Function<Throwable, Any> {
                override fun apply(error: Throwable): Any {
                    // The cast to Unit runs before the FailureState is built; only the error is
                    // kept.
                    value as Unit
                    return FailureState(error)
                }
            }

            /**
             * Re-emits the value as [Unit].
             */
            class UnitToObservableMapper : Function<Any, ObservableSource<Unit>> {
                override fun apply(value: Any): ObservableSource<Unit> {
                    // Throws ClassCastException for any value that is not Unit.
                    return Observable.just(value as Unit)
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
        override fun apply(ignored: Any): ObservableSource<Any> {
            // The captured value is used and the incoming argument is ignored. Any failure of the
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
            /**
             * PendingState marks that the preference write finished.
             */
            override fun apply(unit: Unit): Any {
                return PendingState()
            }
        }

        /**
         * Maps an error to [FailureState].
         */
        private class ShowReArrangeErrorMapper(
            private val value: Any
        ) : Function<Throwable, Any> {
            /**
             * Only the error goes into the FailureState; the value cast to Unit has no other
             * effect.
             */
            override fun apply(error: Throwable): Any {
                value as Unit
                return FailureState(error)
            }
        }

        /**
         * Stores that the re-arrange scenes option is no longer shown for the project's user.
         */
        class ShowReArrangeOptionUpdater(
            private val fragment: ProjectEditorViewModel
        ) : Function<Any, ObservableSource<Unit>> {
            override fun apply(value: Any): ObservableSource<Unit> {
                // The trigger must be Unit. The project and its userId are asserted non-null, so a
                // state without a project throws before the write is attempted.
                value as Unit
                // Always writes false for the project's user. Whatever the update emits is passed
                // on, and ShowReArrangeSuccessMapper turns it into PendingState.
                return fragment.userRepository
                    .updateShowReArrangeScenesOptionPreference(
                        (fragment.getState() as ProjectFullViewState).project?.userId!!,
                        false
                    )
                    .toObservable()
            }
        }
    }
}
