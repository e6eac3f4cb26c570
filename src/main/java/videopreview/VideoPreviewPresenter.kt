/*
 * Drives a video preview screen by turning three view intents into streams of VideoPreviewChange
 * values: creation with a video id, dismissal, and a preview request. These streams are handed to
 * connectStates, and reduce maps each change onto VideoPreviewState. Dismissal and a successful
 * preview both end in Idle, which also schedules navigator.onStop() once the view reports being
 * attached. Preview requests read the video from current state, so a load must succeed first.
 */
package videopreview

import app.glrender.PlaybackInfo
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.video.storage.VideoRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.util.UUID
import video.VideoTasks

class VideoPreviewPresenter(
    private val videosRepository: VideoRepository,
    private val navigator: ProjectActions,
    private val uploadVideoPipeline: VideoTasks
) : BaseMviPresenter<VideoPreviewView, VideoPreviewState, Any>() {

    override fun createDefaultState(): VideoPreviewState = VideoPreviewState()

    /**
     * Any action that is not a VideoPreviewChange makes the cast throw ClassCastException. A
     * loaded video also rebuilds the playback info from its local file, with duration 0 when
     * metadata is missing. Idle yields an equal copy, so state stays unchanged.
     */
    override fun reduce(previousState: VideoPreviewState, action: Any): VideoPreviewState {
        return when (val changes = action as VideoPreviewChange) {
            is VideoLoadedChange -> previousState.copy(
                video = changes.video,
                videoPlaybackInfo = PlaybackInfo(
                    changes.video.asset.localFile,
                    changes.video.asset.metadata?.duration ?: 0,
                    false
                )
            )
            is Error -> previousState.copy(error = changes.throwable)
            is Idle -> previousState.copy()
        }
    }

    override fun initialize() {

        // switchMap drops a lookup that is still running when onCreated emits again. A non-UUID id
        // or a repository failure becomes an Error change instead of ending the stream.
        val onLoadDisposable = intent(VideoPreviewView::onCreated)
            .switchMap { videoId ->
                Observable.just(videoId)
                    .flatMap {
                        Observable.just(videoId)
                            .flatMap { uuid -> videosRepository.getVideoById(uuid as UUID).toObservable() }
                            .map { video -> VideoLoadedChange(video) as VideoPreviewChange }
                            .onErrorReturn { throwable -> Error(throwable) }
                    }
            }

        val dismissIntent = intent(VideoPreviewView::onDismiss)
        val onDismissDisposable = dismissIntent
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { unit -> Observable.just(unit) }
                            .map { Idle as VideoPreviewChange }
                            .onErrorReturn { throwable -> Error(throwable) }
                    }
            }
            .flatMap {
                if (it is Idle) {
                    // The safe call skips the whole argument when viewDisposables is null, so no
                    // navigation is scheduled then. Otherwise the first true from attachedSubject
                    // triggers navigator.onStop() on the main thread. Error changes pass through
                    // without navigating.
                    viewDisposables?.add(
                        Observable.just(it)
                            .flatMap { attachedSubject.filter(IsTruePredicate).firstElement().map { Idle }.toObservable() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { navigator.onStop() }, ErrorLoggingConsumer)
                    )
                }
                Observable.just(it)
            }

        val onSyncDisposable = intent(VideoPreviewView::getVideoEvents)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        // getState().video!! throws if no video has been loaded yet; like a failed
                        // preview, this surfaces as an Error change rather than navigation.
                        Observable.just(value)
                            .flatMap { _ ->
                                (uploadVideoPipeline.loadPreview(getState().video!!) as Single<*>).toObservable()
                            }.map { Idle as VideoPreviewChange }
                            .onErrorReturn { Error(it) }
                    }
            }
            .flatMap {
                // This is the same deferred navigation as for dismissal, so a completed preview
                // also calls navigator.onStop() once attached.
                if (it is Idle) {
                    //wait for for view attached
                    viewDisposables?.add(
                        Observable.just(it)
                            .flatMap { attachedSubject.filter(IsTruePredicate).firstElement().map { Idle }.toObservable() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { navigator.onStop() }, ErrorLoggingConsumer)
                    )
                }
                Observable.just(it)
            }

        connectStates(
            onLoadDisposable,
            onDismissDisposable,
            onSyncDisposable
        )
    }
}
