package app.fenvotra

import android.content.Context
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import clips.toClipSequence
import app.project.ProjectClient
import app.selmetec.request.GetDisclaimerRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.rx2.BaseMviPresenter
import app.navigation.ProjectActions
import app.glrender.AudioClip
import app.glrender.PlaybackInfo
import app.project.data.ProjectRepository
import resources.AppResources
import app.injection.StringIds2
import result.ResultState
import app.scene.SceneRepository2
import app.data.userinfo.UserInfoRepository
import app.scene2.SceneVideoModel

class SceneEditorViewModel(
    private val sceneRepository: SceneRepository2,
    private val projectRepository: ProjectRepository,
    private val navigator: ProjectActions,
    private val session: UserInfoRepository,
    private val collaborationServiceProvider: ProjectClient,
    private val hasDisclaimerDataSource: GetDisclaimerRequest,
    private val context: Context,
    private val fragmentResult: PublishSubject<ResultState>
) : BaseMviPresenter<FenvoTraFullViewState, FenvoTraEvent>() {

    override fun createDefaultState(): FenvoTraFullViewState =
        FenvoTraFullViewState()

    // Rebuilds the playback clips, audio and take list for the current project and scene.
    private fun withSceneClips(state: FenvoTraFullViewState): FenvoTraFullViewState {
        // Clips cannot be built until both project and scene are present, so the state is returned
        // untouched until then.
        val project = state.project ?: return state
        val scene = state.scene ?: return state
        // Owners can edit any scene; other users need permission on this scene. This drives the
        // animated role selector's visibility.
        val canEdit: Boolean = project.hasOwnerPermissions() || scene.hasPermissions(project.user)
        val clips =
            scene.toClipSequence(
                orientation = project.orientation ?: Orientation.LANDSCAPE,
                logoFile = project.logo,
            )

        // Always yields exactly one clip. It uses the take's file and trim range only when the
        // selected take is not an image. An image take, or no selected take, gets a silent clip
        // with no file that still spans the scene duration.
        val audioClips = scene.selectedTake?.let {
            listOf(
                if (scene.selectedTake?.content?.type != AssetType.IMAGE) {
                    AudioClip(
                        it.content.localFile,
                        scene.sceneDuration,
                        it.startAt,
                        it.endAtUS,
                    )
                } else {
                    AudioClip(
                        null,
                        scene.sceneDuration,
                    )
                }
            )
        } ?: listOf(AudioClip(null, scene.sceneDuration))

        // No sample video means no playback info. Missing metadata gives a 0 duration.
        val video: PlaybackInfo? = scene.sampleVideo?.let {
            PlaybackInfo(
                it.localFile,
                it.metadata?.duration ?: 0L,
                loop = false
            )
        }
        // Never on for a blank scene with an overlay. Otherwise it is forced on while the scene
        // has no takes at all. That check uses the unfiltered list, so deleted takes still count
        // as takes here.
        val tutorialMode = !scene.isBlankWithOverlay() &&
            (state.tutorialMode || scene.takes.isEmpty())
        // True when the user is missing or has no company id, or when the project belongs to a
        // different company than the user.
        val showTrial =
            (project.user?.companyId.isNullOrBlank() || (project.companyId != project.user?.companyId))
        return state.copy(
            tutorialMode = tutorialMode,
            showTrialOption = showTrial,
            animatedRoleSelectorVisible = canEdit,
            sceneData = clips,
            roleAudios = audioClips,
            playbackData = video,
            scenes =
            scene.takes.filter { !it.deleted }
                .mapIndexed { index: Int, content: SceneContent ->
                    SceneVideoModel(
                        content,
                        content.id == scene.selectedTake?.id,
                        index +
                            1
                    )
                }
        )
    }

    // Reloads the current scene once the roles screen returns with data; the request code is always request_roles.
    private fun sceneObservable(position: Int) =
        fragmentResult
            .filter {
                it.requestCode == context.resources.getInteger(AppResources.request_roles) &&
                    it.resultCode == ResultState.RESULT_OK &&
                    it.data != null
            }
            .flatMap {
                // Assumes a scene is already in state; with none, the !! throws inside the stream.
                sceneRepository.getSceneById(currentState.scene!!.id).x()
            }

    /**
     * result is an integer resource id holding the request code. Unlike sceneObservable, results
     * without data also pass, and each one re-emits the current scene.
     */
    private fun itemObservable(result: Int) =
        fragmentResult
            .filter {
                it.requestCode == context.resources.getInteger(result) &&
                    it.resultCode == ResultState.RESULT_OK
            }
            .map { currentState.scene!! }

    override fun reduce(
        previousState: FenvoTraFullViewState,
        changes: FenvoTraEvent
    ): FenvoTraFullViewState =
        when (changes) {
            is ErrorOccurred -> previousState.copy(error = changes.error)
            is OpenSceneEvent -> {
                // Scene position is 0-based, so position 0 in a 5-scene project passes 1 and 5 to
                // scene_counter.
                val title = context.getString(
                    StringIds2.scene_counter,
                    changes.scene.position + 1,
                    changes.project.scenes.size
                )
                // && binds tighter than ||, so this reads (previous scene had no takes and the new
                // one has some) or the new scene is blank with an overlay. A missing previous
                // scene counts as having no takes. Either case switches tutorial off; otherwise
                // the previous flag carries over.
                val tutorialMode =
                    if ((previousState.scene?.takes ?: emptyList()).isEmpty() &&
                        changes.scene.takes.isNotEmpty() ||
                        changes.scene.isBlankWithOverlay()
                    ) {
                        false
                    } else {
                        previousState.tutorialMode
                    }
                // withSceneClips can still turn tutorial back on if the new scene has no takes.
                withSceneClips(
                    previousState.copy(
                        project = changes.project,
                        scene = changes.scene,
                        tutorialMode = tutorialMode,
                        title = title
                    )
                )
            }
            // While forceTutorial is set, the result is always true, so toggling cannot switch
            // tutorial off.
            ToggleTutorialMode -> previousState.copy(
                tutorialMode = !previousState.tutorialMode || previousState.forceTutorial
            )
            is ImportVideoEvent, is RecordingEvent, is RolesUpdatedEvent -> previousState
            is SceneUpdated -> withSceneClips(previousState.copy(scene = changes.scene))
            is SceneOverlayEvent, is NudgeSentEvent, is LutEvent, is FavoriteToggled -> previousState
            is LoadingChanged -> previousState.copy(isLoading = changes.loading)
            is ProgressChanged -> previousState.copy(currentTime = changes.time)
            is PlayingChanged -> previousState.copy(isPlaying = changes.playing)
            is PlayPauseToggled -> previousState.copy(
                isPlaying = !previousState.isPlaying,
                seekPosition = changes.position
            )
            is FullscreenChanged -> previousState.copy(isFullscreen = changes.fullscreen)
            is DisclaimerChanged -> previousState.copy(showDisclaimer = changes.visible)
            Dismissed, LoadStarted -> previousState
        }

    override fun initialize() {
        // share() lets the created intent feed several subscribers without repeating upstream
        // work.
        val createdObservable =
            intent(CreatedSceneRef).share()
                .switchMap { value ->
                    Observable.just(value).flatMap(CreatedSceneLoader(value, this))
                }
                .flatMap(CreatedSceneMapper())

        val tutorialObservable =
            intent(ToTutorialModeRef)
                .switchMap(ToTutorialModeLoader())
                .flatMap(ToTutorialModeMapper())

        val userDataObservable =
            intent(OpenUserDataRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(OpenUserDataLoader(value, this, this))
                }
                .flatMap(OpenUserDataHandler(this, this))
                .flatMap(OpenUserDataMapper())

        val animatedRolesToggleObservable =
            intent(AnimatedRolesToggleRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(AnimatedRolesToggleLoader(value, this))
                }
                .flatMap(AnimatedRolesToggleHandler(this, this))
                .flatMap(AnimatedRolesToggleMapper())

        val roleClickObservable =
            intent(RoleClickRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(RoleClickLoader(value, this))
                }
                .flatMap(RoleClickHandler(this, this))
                .flatMap(RoleClickMapper())

        val roleSelectObservable =
            intent(RoleSelectRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(RoleSelectLoader(value, this))
                }
                .flatMap(RoleSelectHandler(this, this))
                .flatMap(RoleSelectMapper())

        val importVideoObservable =
            intent(ImportVideoRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(ImportVideoLoader(value, this))
                }
                .flatMap(ImportVideoHandler(this, this))
                .flatMap(ImportVideoMapper())

        val backgroundVideoObservable =
            intent(ImportBackgroundVideoRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(ImportBackgroundVideoLoader(value, this))
                }
                .flatMap(ImportBackgroundVideoHandler(this, this))
                .flatMap(ImportBackgroundVideoMapper())

        val backgroundImageObservable =
            intent(ImportBackgroundImageRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(ImportBackgroundImageLoader(value, this))
                }
                .flatMap(ImportBackgroundImageHandler(this, this))
                .flatMap(ImportBackgroundImageMapper())

        val backgroundColorObservable =
            intent(ImportBackgroundColorRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(ImportBackgroundColorLoader(value, this))
                }
                .flatMap(ImportBackgroundColorMapper())

        val overlayObservable =
            intent(RecordingRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(RecordingLoader(value, this))
                }
                .flatMap(RecordingHandler(this, this))
                .flatMap(RecordingMapper())

        val videoObservable =
            intent(SelectVideoRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(SelectVideoLoader(value, this))
                }
                .flatMap(SelectVideoHandler(this, this))
                .flatMap(SelectVideoMapper())
                .flatMap(SelectVideoNavigator(this, this))

        val overlaySelectObservable =
            intent(OverlaySelectRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(OverlaySelectLoader(value, this))
                }
                .flatMap(OverlaySelectHandler(this, this))
                .flatMap(OverlaySelectMapper())
                .flatMap(OverlaySelectNavigator(this, this))

        val videoPermissionObservable =
            intent(VideoPermissionOpenRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(VideoPermissionOpenLoader(value, this))
                }
                .flatMap(VideoPermissionOpenHandler(this, this))
                .flatMap(VideoPermissionOpenResultHandler(this, this))
                .flatMap(VideoPermissionOpenFinalHandler(this, this))
                .flatMap(VideoPermissionOpenMapper())

        val onTranscriptCompleteObservable =
            intent(OnTranscriptCompleteRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(OnTranscriptCompleteLoader(value, this))
                }
                .flatMap(OnTranscriptCompleteMapper())

        val onAnalysisCompleteObservable =
            intent(OnAnalysisCompleteRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(OnAnalysisCompleteLoader(value, this))
                }
                .flatMap(OnAnalysisCompleteHandler(this, this))
                .flatMap(OnAnalysisCompleteMapper())

        val nudgeObservable =
            intent(onNudgeObservableRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(NudgeLoader(value, this))
                }
                .flatMap(NudgeHandler(this, this))
                .flatMap(NudgeMapper())

        val dismissSnackbarObservable =
            intent(DismissSnackbarRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(DismissSnackbarLoader(value, this))
                }
                .flatMap(DismissSnackbarMapper())

        val dismissActionObservable =
            intent(DismissActionRef)
                .switchMap(DismissActionLoader())

        val likeObservable =
            intent(LikeRef)
                .switchMap(LikeLoader())

        val nudgeCount =
            intent(onNudgeCounterRef)
                .switchMap(NudgeCounterLoader())

        // Only reacts while playback is paused.
        val lutObservable =
            intent(LutRef)
                .filter { _: Long -> !currentState.isPlaying }
                .switchMap(LutLoader())
                .flatMap(LutMapper())

        val vibrateObservable =
            intent(VibrateRef)
                .switchMap { value ->
                    Observable.just(value).flatMap(VibrateLoader(value, this))
                }

        val selectImageObservable =
            intent(SelectImageRef)
                .switchMap(SelectImageLoader())
                .flatMap(SelectImageMapper(100L))

        // These streams are cold, so any stream built above but not passed here never runs and its
        // intent has no effect.
        connectStates(
            createdObservable,
            tutorialObservable,
            userDataObservable,
            roleSelectObservable,
            roleClickObservable,
            animatedRolesToggleObservable,
            backgroundImageObservable,
            backgroundVideoObservable,
            backgroundColorObservable,
            overlayObservable,
            overlaySelectObservable,
            videoObservable,
            videoPermissionObservable,
            onTranscriptCompleteObservable,
            onAnalysisCompleteObservable,
            nudgeObservable,
            dismissSnackbarObservable,
            importVideoObservable,
            dismissActionObservable,
            likeObservable,
            nudgeCount,
            lutObservable,
            vibrateObservable,
            selectImageObservable
        )
    }
}
