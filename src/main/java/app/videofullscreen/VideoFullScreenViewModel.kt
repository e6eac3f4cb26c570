/*
 * MVI presenter for the full-screen video screen. Four view intents are each turned into a stream
 * of FullScreenChange values and handed to connectStates, and reduce then folds each change into
 * the previous VideoFullScreenState, starting from the default state. Inside each stream, a
 * failure becomes an ErrorChange value rather than ending the view's intent stream.
 */
package app.videofullscreen

import android.content.Context
import app.main.VideoPlayerState
import app.rx2.BaseMviPresenter
import io.reactivex.rxjava3.core.Observable

class VideoFullScreenViewModel(private val context: Context) : BaseMviPresenter<VideoFullScreenView, VideoFullScreenState, Any>(true) {

    override fun reduce(previousState: VideoFullScreenState, changes: Any): VideoFullScreenState {
        // The cast holds for the streams built in initialize, since each one maps to
        // FullScreenChange.
        return applyChange(previousState, changes as FullScreenChange)
    }

    override fun createDefaultState(): VideoFullScreenState {
        return VideoFullScreenState()
    }

    private fun applyChange(previousState: VideoFullScreenState, changes: FullScreenChange): VideoFullScreenState {
        // FullScreenChange is sealed and there is no else branch, so adding a subclass forces a
        // new branch here.
        return when (changes) {
            is ErrorChange -> previousState.copy(error = changes.error)
            // AssetResult is matched as an object and copies the state with nothing changed.
            AssetResult -> previousState.copy()
            is VideoStateChange -> previousState.copy(videoState = changes.state)
        }
    }

    override fun initialize() {
        // switchMap drops the inner stream of an earlier createPlayer event when a new one
        // arrives, and onErrorReturn sits on the inner stream so the outer intent keeps running
        // after an error.
        val assetIntent = intent(VideoFullScreenView::createPlayer)
                .switchMap { value ->
                    Observable.just(value)
                            .flatMap {
                                Observable.just(value)
                                        .flatMap { assetId -> Observable.just(assetId) }
                                        .map<FullScreenChange> {
                                            AssetResult
                                        }.onErrorReturn {
                                            ErrorChange(it)
                                        }
                            }
                }

        // Same shape as the createPlayer stream: a loadVideo event yields AssetResult, leaving the
        // state unchanged.
        val playerIntent = intent(VideoFullScreenView::loadVideo)
                .switchMap { value ->
                    Observable.just(value)
                            .flatMap {
                                Observable.just(value)
                                        .flatMap { e -> Observable.just(e) }
                                        .map<FullScreenChange> {
                                            AssetResult
                                        }.onErrorReturn {
                                            ErrorChange(it)
                                        }
                            }
                }

        // A resumePlayback event also yields AssetResult, so it never alters the state.
        val onStartIntent = intent(VideoFullScreenView::resumePlayback)
                .switchMap { value ->
                    Observable.just(value)
                            .flatMap {
                                Observable.just(value)
                                        .flatMap { e -> Observable.just(e) }
                                        .map<FullScreenChange> {
                                            AssetResult
                                        }.onErrorReturn {
                                            ErrorChange(it)
                                        }
                            }
                }

        val onStopIntent = intent(VideoFullScreenView::observePlayback)
                .switchMap { value ->
                    Observable.just(value)
                            .flatMap {
                                Observable.just(value)
                                        .flatMap { e -> Observable.just(e) }
                                        .map<FullScreenChange> {
                                            // A value that is not a VideoPlayerState throws
                                            // ClassCastException here, and onErrorReturn turns
                                            // that into an ErrorChange.
                                            VideoStateChange(it as VideoPlayerState)
                                        }.onErrorReturn {
                                            ErrorChange(it)
                                        }
                            }
                }

        connectStates(assetIntent, playerIntent, onStartIntent, onStopIntent)
    }

}
