package app.videos

import app.injection.LayoutIds
import app.inputdialog.InputResult
import app.listitem.GroupModel
import app.listitem.ListItemModel
import app.maintab.MainTabDirections
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.video.list.VideoModel
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import resources.VideoListStrings
import files.FileUtils

// The video list's steps that VideoListPresenter names, written from its calls.

/** The options of a video: the sections built for it and the signed-in user, as a SectionModel. */
internal class SectionsStep(private val value: Any, private val presenter: VideoListPresenter) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        val video = value as Video
        return (presenter.session.get() as Observable<*>).take(1)
            .map<Any> { user -> SectionModel(video.name, "", presenter.buildSections(video, user as User)) }
            .onErrorReturn { VideoErrorState(it) }
    }
}

/** Cancels the video's upload; the result leaves the state as it is. */
internal class CancelUploadFunction(private val value: Any, private val presenter: VideoListPresenter) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> = Observable.just(value)
        .flatMap(DownloadVideoRequest(presenter))
        .map(DownloadVideoResultMapper())
        .onErrorReturn(DownloadVideoErrorMapper(value))
}

/** A picked video, as the VideoLoaded its handler acts on. */
internal class SaveClickHandler : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> = Observable.just(VideoLoaded(it as Video))
}

/**
 * Passes every change on; a VideoLoaded also runs [action] on the main thread once the view is
 * attached, tied to the view's disposables.
 */
internal abstract class VideoSideEffect(private val basePresenter: BaseMviPresenter<*, *, *>) :
    Function<Any, ObservableSource<Any>> {
    abstract fun act(video: Video)

    override fun apply(it: Any): ObservableSource<Any> {
        if (it is VideoLoaded) {
            basePresenter.viewDisposables?.add(basePresenter.attachedSubject.filter(IsTruePredicate).firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> act(it.video) }, ErrorLoggingConsumer))
        }
        return Observable.just(it)
    }
}

/** Opens the input sheet to rename the video; its result comes back with the video as context. */
internal class InputSheetClickHandler(basePresenter: BaseMviPresenter<*, *, *>, private val presenter: VideoListPresenter) :
    VideoSideEffect(basePresenter) {
    override fun act(video: Video) {
        presenter.navigator.state.navigate(MainTabDirections.actionToInputBottomSheet(LayoutIds.videos_tab_index,
            InputBottomSheetDialogModel(text = video.name, enableBlank = false, context = video)))
    }
}

/** Plays the video full screen. */
internal class VideoViewClickHandler(basePresenter: BaseMviPresenter<*, *, *>, private val presenter: VideoListPresenter) :
    VideoSideEffect(basePresenter) {
    override fun act(video: Video) {
        presenter.navigator.state.navigate(MainTabDirections.actionToVideoFullScreen(video.asset.localFile))
    }
}

/** Opens the share sheet of the video. */
internal class ShareClickHandler(basePresenter: BaseMviPresenter<*, *, *>, private val presenter: VideoListPresenter) :
    VideoSideEffect(basePresenter) {
    override fun act(video: Video) {
        presenter.navigator.state.navigate(MainTabDirections.actionToBottomSheetShare(video))
    }
}

/**
 * Asks where to delete the video: from the device (when it is there), from the cloud (when it was
 * uploaded) or both (when it is in both places).
 */
internal class DeleteEventMapper(basePresenter: BaseMviPresenter<*, *, *>, private val presenter: VideoListPresenter) :
    VideoSideEffect(basePresenter) {
    override fun act(video: Video) {
        val onDevice = video.asset.downloadStatusType == SyncStatusType.COMPLETED
        val inCloud = video.asset.uploadStatusType == SyncStatusType.COMPLETED && video.syncId != null
        val items = listOfNotNull(
            ListItemModel(VideoListStrings.deleteFromDevice, 0).takeIf { onDevice },
            ListItemModel(VideoListStrings.deleteFromCloud, 0).takeIf { inCloud },
            ListItemModel(VideoListStrings.deleteEverywhere, 0).takeIf { onDevice && inCloud }
        ).map { it.copy(parcelableData = video) }
        presenter.navigator.state.navigate(MainTabDirections.actionToBottomSheetOptions(LayoutIds.fragment_tab_index,
            BottomSheetOptionData(title = video.name, items = listOf(GroupModel(items)))))
    }
}

/** Logs each deletion that reloaded the list. */
internal class DeletionLogger(private val presenter: VideoListPresenter) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        if (it is VideosLoaded) presenter.eventLogger.logDeletion()
        return Observable.just(it)
    }
}

/** Renames the video to the text typed in the input sheet and reloads the list. */
internal class EditTitleFunction(private val value: Any, private val presenter: VideoListPresenter) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        val input = value as InputResult
        val video = input.context as Video
        return presenter.videoRepository.updateVideo(video.copy(name = input.text)).toObservable()
            .flatMap(CloudFetchStep(presenter))
            .map(VideoListMapper())
            .onErrorReturn { VideoErrorState(it) }
    }
}

/**
 * After the cloud copy is deleted, a video on the device forgets its sync id and upload; one that
 * was only in the cloud is deleted (as UploadOrCopyStep does from the device). Then the list is read again.
 */
internal class SaveVideoStep(private val video: Video, private val presenter: VideoListPresenter) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> = (if (video.asset.downloadStatusType == SyncStatusType.COMPLETED)
        presenter.videoRepository.updateVideo(
            video.copy(syncId = null, asset = video.asset.copy(uploadStatusType = SyncStatusType.NONE, uploadProgress = 0.0)))
        else presenter.videoRepository.deleteVideo2(video))
        .toObservable()
        .flatMap(CloudFetchStep(presenter))
}

/** After the cloud copy is deleted, the video and its file are deleted from the device. */
internal class VideoMetadataMerger(private val presenter: VideoListPresenter, private val video: Video) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        FileUtils.deleteFile(video.asset.localFile)
        return presenter.videoRepository.deleteVideo2(video).toObservable().map { it as Any }
    }
}

/** The stored videos, read again. */
internal class SyncResultMapper(private val presenter: VideoListPresenter) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> = CloudFetchStep(presenter).apply(Unit)
}

/** Asks the server for the video's public link, stores it with the video, then shares it as text. */
internal class ShareFromCloudMapper(private val value: Any, private val presenter: VideoListPresenter) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        val video = value as Video
        return Observable.just(video)
            .flatMap { presenter.shareVideoDataSource.execute(it.syncId!!) }
            .flatMap(CopyShareUrlMapper(video, presenter))
            .map<Any> { VideoLoaded(it) }
            .onErrorReturn(ShareErrorMapper(value))
    }
}
