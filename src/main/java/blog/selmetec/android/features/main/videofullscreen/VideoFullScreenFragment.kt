/*
 * Plays a video file full screen with ExoPlayer and exposes lifecycle-driven Observables that the
 * presenter subscribes to. createPlayer builds the player on create, and loadVideo attaches it to
 * the view and prepares the file on the first resume. renderViewState applies a saved position,
 * speed and play flag. observePlayback captures those values and pauses on stop, and
 * resumePlayback restarts play on start. Every method shares the exoPlayer field, so
 * createPlayer's stream must emit before any other method touches the player; onDestroyView then
 * stops and releases it.
 */
package blog.selmetec.android.features.main.videofullscreen

import androidx.media3.exoplayer.ExoPlayer
import app.rx.bindings.createPlainFileSource
import app.rx.bindings.createOnCreateEvents
import app.rx.bindings.createOnResumeEvents
import app.rx.bindings.createOnStartEvents
import app.rx.bindings.createOnStopEvents
import app.collections.toUri
import app.databinding.PlayerViewBinding
import io.reactivex.rxjava3.core.Observable
import java.io.File
import androidx.media3.exoplayer.DefaultLoadControl
import blog.selmetec.android.R
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.videofullscreen.VideoFullScreenState
import app.videofullscreen.VideoFullScreenView
import app.videofullscreen.VideoFullScreenViewModel
import app.main.VideoPlayerState

class VideoFullScreenFragment : HiltVideoFullScreenFragment(R.layout.fragment_video_fullscreen), VideoFullScreenView {

    override lateinit var presenter: VideoFullScreenViewModel

    /**
     * Assigned only inside createPlayer's map, so reading it before a create event has reached a
     * subscriber throws UninitializedPropertyAccessException.
     */
    private lateinit var exoPlayer: ExoPlayer

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun createPlayer(): Observable<Unit> {
        return createOnCreateEvents().map {
            val trackSelector = DefaultTrackSelector(requireContext())
            // The buffer values are, in order: 3000 ms minimum buffer, 10000 ms maximum, 3000 ms
            // needed before playback starts and 3000 ms needed after a rebuffer.
            exoPlayer = ExoPlayer.Builder(requireContext())
                .setTrackSelector(trackSelector).setLoadControl(
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(3_000, 10_000, 3_000, 3_000)
                        .build()
                )
                .build()
        }
    }

    override fun loadVideo(): Observable<Unit> {
        // take(1) sets the source and prepares only on the first resume, so later resumes keep the
        // loaded media and its position.
        return createOnResumeEvents().take(1L).map {
            (binding as PlayerViewBinding).playerView.player = exoPlayer
            // The "video" argument must be a File; if it is missing or another type, the cast
            // throws.
            exoPlayer.setMediaSource(
                (arguments?.get("video") as File).toUri().createPlainFileSource()
            )
            exoPlayer.prepare()
        }
    }

    override fun renderViewState(viewState: VideoFullScreenState) {
        stateHolder.state.set(viewState)

        // The seek and speed are applied before playWhenReady, so playback begins at the restored
        // position.
        exoPlayer.seekTo(viewState.videoState.currentTime)
        exoPlayer.setPlaybackSpeed(viewState.videoState.playbackSpeed)
        exoPlayer.playWhenReady = viewState.videoState.playbackState
    }

    override fun observePlayback(): Observable<VideoPlayerState> {
        return createOnStopEvents().map {
            // Read before playWhenReady is cleared, because the pause would turn isPlaying false
            // and the saved flag would always be false.
            val wasPlaying = exoPlayer.isPlaying
            exoPlayer.playWhenReady = false
            VideoPlayerState(
                currentTime = exoPlayer.currentPosition,
                playbackState = wasPlaying,
                playbackSpeed = exoPlayer.playbackParameters.speed
            )
        }
    }

    override fun resumePlayback(): Observable<Unit> {
        // Runs on every start, including the first, so playback also resumes after the position
        // was saved on stop.
        return createOnStartEvents().map {
            exoPlayer.playWhenReady = true
        }
    }
}
