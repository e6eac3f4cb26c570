/*
 * Drives a video list screen in a model-view-intent style: initialize turns each view intent into
 * an observable of SectionBase changes and hands the resulting streams to connectStates, and
 * reduce folds each change into a copy of VideoFullViewState. The visible list is derived rather
 * than stored on its own, since filterByStatus recomputes filteredResults from videos and the
 * current filter whenever either changes. buildSections turns one video's download and upload
 * states, the user's share permission and whether its upload is running into grouped options-sheet
 * items. Per-intent work is done by Function objects built with this presenter,
 * SaveCloudVideoMapper among them.
 */
package app.videos

import android.content.Context

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.selmetec.request.UpdateVideoRequest
import app.selmetec.request.VideosRequest
import app.selmetec.request.ShareVideoRequest
import app.selmetec.request.DeleteVideo

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import app.navigation.ProjectActions
import app.state.ProgressTracker
import app.transfer.VideoTransfer
import app.data.userinfo.UserInfoRepository
import app.listitem.GroupModel
import render.ProcessingServiceProvider
import app.video.storage.VideoRepository
import resources.ConfirmationResourceIds
import app.injection.DrawableResourceIds
import app.injection.StringResourceIds
import app.listitem.ListItemModel
import video.VideoTasks
import analytics.EventLogger

/**
 * The collaborators are internal rather than private, so code in the same module, such as the
 * Function objects built in initialize with this presenter, can read them; SaveCloudVideoMapper
 * reads uploadVideoPipeline this way.
 */
class VideoListPresenter(
        internal val videoRepository: VideoRepository,
        internal val deleteVideoDataSource: DeleteVideo,
        internal val videosDataSource: VideosRequest,
        internal val session: UserInfoRepository,
        internal val uploadVideoPipeline: VideoTasks,
        internal val downloadVideoPipeline: VideoTransfer,
        internal val navigator: ProjectActions,
        internal val progress: ProgressTracker,
        internal val shareVideoDataSource: ShareVideoRequest,
        internal val updateVideoDataSource: UpdateVideoRequest,
        internal val processingServiceProvider: ProcessingServiceProvider,
        internal val context: Context,
        internal val eventLogger: EventLogger
) : BaseMviPresenter<VideoFragmentView, VideoFullViewState, Any>() {

    /**
     * Declared as an extension inside the presenter, so it is callable only where the presenter is
     * in scope, as in reduce. Example: download statuses COMPLETED, NONE, COMPLETED with filter
     * LOCAL keep the first and third videos.
     */
    fun VideoFullViewState.filterByStatus(): VideoFullViewState {
        val videoList = videos
        // The when has no else branch, so it must cover every VideoSourceFilter value and a new
        // value will not compile until it gets a branch here.
        val filtered = when(filter) {
            VideoSourceFilter.ALL -> videoList
            VideoSourceFilter.LOCAL -> videoList.filter { it.video.asset.downloadStatusType == SyncStatusType.COMPLETED }
            // CLOUD looks only at upload status, so a video whose upload and download both
            // completed appears under both LOCAL and CLOUD.
            VideoSourceFilter.CLOUD -> videoList.filter { it.video.asset.uploadStatusType == SyncStatusType.COMPLETED }
        }
        return copy(filteredResults = filtered)
    }

    override fun createDefaultState(): VideoFullViewState {
        return VideoFullViewState()
    }

    /**
     * Every action reaching reduce must be a SectionBase; the unchecked cast throws
     * ClassCastException for anything else.
     */
    override fun reduce(previousState: VideoFullViewState, action: Any): VideoFullViewState {
        return when(val changes = action as SectionBase) {
            is VideosLoaded -> {
                // Filtering is reapplied after the list is replaced, so filteredResults never
                // keeps videos from the previous load.
                previousState.copy(videos = changes.videos).filterByStatus()
            }
            is VideoLoaded -> {
                // Only the title comes from the single video; videos and filteredResults are left
                // as they were.
                previousState.copy(videoTitle = changes.video.name)
            }
            is SectionModel -> {
                // Opening the options sheet changes nothing in this state and yields an equal copy.
                previousState.copy()
            }
            is VideoErrorState -> {
                // No other branch resets error, so it stays in the state through later changes
                // until a new error replaces it.
                previousState.copy(error = changes.error)
            }
            is FilterChanged -> {
                previousState.copy(filter = changes.filter).filterByStatus()
            }
            // IdleState carries no data, so a finished operation leaves the screen state as it
            // was.
            IdleState -> {
                previousState.copy()
            }
        }
    }

    /**
     * Groups are added in a fixed order: quick share, the share, sync and download group, cancel
     * download, the upload controls, then delete, which is always present and last. Example: a
     * video with download COMPLETED and upload NONE, for a user without share permission, yields
     * three groups: quick share, sync to cloud, delete.
     */
    fun buildSections(video: Video, user: User): List<GroupModel> {
        val sections = arrayListOf<GroupModel>()
        val items = arrayListOf<ListItemModel>()
        if (video.asset.downloadStatusType == SyncStatusType.COMPLETED) {
            sections.add(GroupModel(listOf(ListItemModel(StringResourceIds.STATIC_QUICK_SHARE, DrawableResourceIds.DRAWABLE_QUICK_SHARE))))
        }
        if (user.shareVideoPermission) {
            items.add(ListItemModel(StringResourceIds.STATIC_SHARE, DrawableResourceIds.DRAWABLE_SHARE))
        }
        // NONE, SCHEDULED and ERROR count as not started, so a failed transfer is offered again.
        val notInitiated = arrayOf(SyncStatusType.NONE, SyncStatusType.SCHEDULED, SyncStatusType.ERROR)
        if (notInitiated.toList().contains(video.asset.uploadStatusType)) {
            items.add(ListItemModel(StringResourceIds.STATIC_SYNC_TO_CLOUD, DrawableResourceIds.DRAWABLE_SYNC_TO_CLOUD))
        }
        if (notInitiated.toList().contains(video.asset.downloadStatusType)) {
            items.add(ListItemModel(StringResourceIds.STATIC_DOWNLOAD_VIDEO, DrawableResourceIds.DRAWABLE_DOWNLOAD_VIDEO))
        }
        // The group is skipped rather than added empty when the user cannot share and neither
        // status is one of those three.
        if (items.size > 0) {
            sections.add(GroupModel(items))
        }
        if (arrayOf(SyncStatusType.SCHEDULED, SyncStatusType.IN_PROGRESS).toList().contains(video.asset.downloadStatusType)) {
            sections.add(GroupModel(listOf(ListItemModel(StringResourceIds.STRING_CANCEL_DOWNLOAD, DrawableResourceIds.DRAWABLE_CANCEL))))
        }
        // The status alone does not tell a running upload from a stopped one, so isUploadActive on
        // the upload pipeline chooses between the Pause and Resume items.
        if (video.asset.uploadStatusType == SyncStatusType.IN_PROGRESS) {
            val uploadingItems = arrayListOf(ListItemModel(StringResourceIds.STATIC_CANCEL_UPLOAD, DrawableResourceIds.DRAWABLE_CANCEL_UPLOAD))

            if (uploadVideoPipeline.isUploadActive(video)) {
                uploadingItems.add(ListItemModel(StringResourceIds.STATIC_PAUSE_UPLOAD, DrawableResourceIds.DRAWABLE_PAUSE_UPLOAD))
            } else {
                uploadingItems.add(ListItemModel(StringResourceIds.STATIC_RESUME_UPLOAD, DrawableResourceIds.DRAWABLE_RESUME_UPLOAD))
            }
            sections.add(GroupModel(uploadingItems))
        }

        // Delete is added unconditionally and is the only item built with confirmation strings.
        sections.add(GroupModel(arrayListOf(ListItemModel(StringResourceIds.STATIC_DELETE, DrawableResourceIds.DRAWABLE_DELETE, ConfirmationResourceIds.STRING_ARE_YOU_SURE, ConfirmationResourceIds.STRING_DELETE_EXPLAINER))))
        // Every item carries the video it acts on
        return sections.map { group ->
            group.copy(items = group.items.map { item -> item.copy(parcelableData = video) })
        }
    }

    /**
     * Most intents go through switchMap, so a new intent value disposes the work still running for
     * the previous one, while the follow-up mappers use flatMap and are not cancelled by later
     * results.
     */
    override fun initialize() {
        // share() is applied before the merge, so only the onCreated source is multicast;
        // processing events are mapped to Unit and retrigger upload as well.
        val showOptions = intent(VideoFragmentView::onCreated).map { it as Any }.share()
                .mergeWith(processingServiceProvider.observeProcessing().map { Unit })
        // upload is not shared, so its subscription through connectStates and the one through
        // replaceVideo each run their own CloudSyncPipeline pass.
        val upload = showOptions.switchMap { value -> Observable.just(value).flatMap(CloudSyncPipeline(value, this)) }
        // The cast assumes filterChanges emits only VideoSourceFilter values; reduce then
        // refilters with the new one.
        val filter = intent(VideoFragmentView::filterChanges).map<Any> { FilterChanged(it as VideoSourceFilter) }
        val optionsResult = intent(VideoFragmentView::refreshes).switchMap { value -> Observable.just(value).flatMap(SectionsStep(value, this)) }


        // flatMap keeps every mapped options result instead of dropping one when the next refresh
        // arrives.
        val options = optionsResult.flatMap(OptionsEventMapper(this, this))

        val resumeUpload = intent(VideoFragmentView::resumes).switchMap { value -> Observable.just(value).flatMap(PauseUploadWrapper(value, this)) }
        // Uses the nested SaveCloudVideoMapper below, which calls pauseUpload on the value and
        // turns success into IdleState and failure into VideoErrorState.
        val pauseUpload = intent(VideoFragmentView::pauses).switchMap { value -> Observable.just(value).flatMap(SaveCloudVideoMapper(value, this)) }
        val cancelUpload = intent(VideoFragmentView::scrollEnds).switchMap { value -> Observable.just(value).flatMap(CancelUploadFunction(value, this)) }
        val cancelDownload = intent(VideoFragmentView::searchQueries).switchMap { value -> Observable.just(value).flatMap(ShareVideoMapper(value, this)) }

        // The qualified name app.videos.SaveCloudVideoMapper resolves to a top-level class of the
        // package, not to the nested class of the same name declared below.
        val downloadFromCloud = intent(VideoFragmentView::optionsClicks).switchMap { value -> Observable.just(value).flatMap(app.videos.SaveCloudVideoMapper(value, this)) }
        val shareToCloud = intent(VideoFragmentView::uploadClicks).switchMap { value -> Observable.just(value).flatMap(SaveVideoMapper(value, this)) }

        val shareFromCloud = intent(VideoFragmentView::backClicks).switchMap { value -> Observable.just(value).flatMap(ShareFromCloudMapper(value, this)) }

        val fromCloudShare = shareFromCloud.flatMap(ShareLinkEventMapper(this, this))

        // SaveClickHandler is passed straight to switchMap, so it receives each intent value as
        // its apply argument instead of through a constructor.
        val shareFromDevice = intent(VideoFragmentView::itemClicks).switchMap(SaveClickHandler())
        val fromDeviceClick = shareFromDevice.flatMap(FileShareEventMapper(this, this))

        val editTitle = intent(VideoFragmentView::reloads).switchMap(SaveClickHandler())

        val editClick = editTitle.flatMap(InputSheetClickHandler(this, this))


        val videoClick = intent(VideoFragmentView::playerReady).switchMap(SaveClickHandler())
        val playerReady = videoClick.flatMap(VideoViewClickHandler(this, this))

        val editTitleResult = intent(VideoFragmentView::visibilityChanges).switchMap { value -> Observable.just(value).flatMap(EditTitleFunction(value, this)) }

        // replaceVideo is fed by upload's results rather than by a view intent, so each upload
        // emission starts it and the next one cancels it.
        val replaceVideo = upload.switchMap { value -> Observable.just(value).flatMap(ReplaceVideoPipeline(value, this, this)) }

        val shareClick = intent(VideoFragmentView::videoSelections).switchMap(SaveClickHandler())
        val shareClicks = shareClick.flatMap(ShareClickHandler(this, this))

        val deleteAction = intent(VideoFragmentView::itemLongClicks).switchMap(SaveClickHandler())
        val deleteFlow = deleteAction.flatMap(DeleteEventMapper(this, this))

        val deleteDeviceFlow = intent(VideoFragmentView::selectionChanges).switchMap { value -> Observable.just(value).flatMap(DeleteOrUploadPipeline(value, this)) }
        // Each of the three delete paths runs its own pipeline and then a separate DeletionLogger.
        val deleteFromDevice = deleteDeviceFlow.flatMap(DeletionLogger(this))

        val deleteCloudFlow = intent(VideoFragmentView::pageChanges).switchMap { value -> Observable.just(value).flatMap(SyncIdPipeline(value, this)) }
        val deleteFromCloud = deleteCloudFlow.flatMap(DeletionLogger(this))

        val deleteAllFlow = intent(VideoFragmentView::pauseClicks).switchMap { value -> Observable.just(value).flatMap(VideoSyncWrapper(value, this)) }
        val deleteAll = deleteAllFlow.flatMap(DeletionLogger(this))

        connectStates(upload,
                filter,
                options,
                resumeUpload,
                pauseUpload,
                cancelUpload,
                cancelDownload,
                downloadFromCloud,
                replaceVideo,
                shareToCloud,
                fromCloudShare,
                fromDeviceClick,
                editTitleResult,
                editClick,
                playerReady,
                shareClicks,
                deleteFlow,
                deleteFromDevice,
                deleteFromCloud,
                deleteAll)
    }


    /**
     * The apply argument is ignored and the chain starts from the constructor value. Errors are
     * turned into VideoErrorState inside this inner chain, so a failed pause reaches reduce as a
     * state change and does not end the outer intent stream.
     */
    class SaveCloudVideoMapper(
            private val value: Any,
            private val vm: VideoListPresenter
    ) : Function<Any, ObservableSource<SectionBase>> {

        class LoadMetadataFunction(
                private val vm: VideoListPresenter
        ) : Function<Any, ObservableSource<Unit>> {

            override fun apply(it: Any): ObservableSource<Unit> {
                val thing = it as Video
                // The value must be a Video, and the result of pauseUpload is treated as a
                // Single<Unit>, so toObservable yields one Unit on success or the error.
                return (vm.uploadVideoPipeline.pauseUpload(thing) as Single<Unit>).toObservable()
            }
        }

        class UnitToResult : Function<Unit, SectionBase> {

            override fun apply(it: Unit): SectionBase {
                // Success carries no data, so it maps to IdleState, which reduce turns into an
                // unchanged copy.
                return IdleState
            }
        }

        class ToErrorChange(
                private val value: Any
        ) : Function<Throwable, SectionBase> {

            /**
             * Wraps the throwable so reduce stores it in the state's error field.
             */
            override fun apply(it: Throwable): SectionBase {
                value as Video
                return VideoErrorState(it)
            }
        }

        override fun apply(it: Any): ObservableSource<SectionBase> {
            return Observable.just(value).flatMap(LoadMetadataFunction(vm)).map(UnitToResult()).onErrorReturn(ToErrorChange(value))
        }

    }

    class VideoFilterSwitch<T : Any>(
            private val value: T
    ) : Function<Boolean, T> {

        /**
         * The attached flag is ignored: passValue returns the stored value whatever Boolean
         * arrives.
         */
        override fun apply(attached: Boolean): T {
            return passValue(attached)
        }

        fun passValue(attached: Boolean): T {
            return this.value
        }
    }

    // Emits the value once the presenter reports an attached view
    class VideoFilterSwitchRef<T : Any>(
            private val vm: BaseMviPresenter<*, *, *>
    ) : Function<T, ObservableSource<T>> {

        /**
         * firstElement takes only the first value that passes the filter and then ends, so each
         * value is emitted at most once; if attachedSubject completes with none passing, the
         * result completes empty and the value is dropped.
         */
        override fun apply(value: T): ObservableSource<T> {
            return vm.attachedSubject.filter(IsTruePredicate).firstElement().map(VideoFilterSwitch<T>(value)).toObservable()
        }
    }
}
