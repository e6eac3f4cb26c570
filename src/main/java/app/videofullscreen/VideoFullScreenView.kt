package app.videofullscreen

import app.main.VideoPlayerState
import app.rx2.BaseView
import io.reactivex.rxjava3.core.Observable

/**
 * The full-screen player's streams, written from the screen that implements them: the player is
 * built on create, the video loaded on the first resume, playback resumed on start, and the player
 * state read on stop.
 */
interface VideoFullScreenView : BaseView<VideoFullScreenState> {
    fun createPlayer(): Observable<Unit>

    fun loadVideo(): Observable<Unit>

    fun resumePlayback(): Observable<Unit>

    fun observePlayback(): Observable<VideoPlayerState>
}
