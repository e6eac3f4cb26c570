/*
 * A view that plays a queue of audio clips through a Media3 ExoPlayer and publishes its playing
 * state and position as Rx streams. Setting playbackQueue builds one media source for the whole
 * queue and hands it to the player. The player listener feeds playingSubject, and progressChange
 * either polls the position or takes a single reading, depending on whether the player is playing.
 * On detach the player is released, and the next attach builds a new one that keeps the repeat
 * mode, volume and media source. While the view is attached, an ON_PAUSE event from the view
 * tree's lifecycle owner pauses playback.
 */
package blog.selmetec.android.common.player

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SilenceMediaSource
import app.glrender.AudioClip
import app.rx.bindings.concatList
import app.rx.bindings.createFileSource
import app.rx.bindings.lifecycleEvents
import app.collections.toUri
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.concurrent.TimeUnit

class SelmetecAudioPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AudioPlayerViewBase(context, attrs, defStyleAttr) {
    /**
     * Holds the lifecycle subscription made in onAttachedToWindow. It is cleared on detach, so
     * each attach adds exactly one new subscription.
     */
    private val pauseDisposableLazy: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }
    private val updateViewsDisposableLazy: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    private var mediaSource: MediaSource? = null
        set(value) {
            field = value
            // A non-null source replaces the player's media, resets the position and prepares it.
            // Assigning null leaves the player's current media in place.
            if (value != null) {
                exoPlayer.setMediaSource(value, true)
                exoPlayer.prepare()
            }
        }
    private val playingSubjectLazy = lazy { BehaviorSubject.create<Boolean>() }
    private val progressChangeLazy = lazy {
        // switchMap drops the previous inner stream on every change of playing state, so at most
        // one poll runs at a time.
        playingSubject.switchMap(PlayingProgressSwitch(this@SelmetecAudioPlayer))
    }

    val playingSubject: BehaviorSubject<Boolean> by playingSubjectLazy

    var playbackQueue: List<AudioClip> = emptyList()
        set(value: List<AudioClip>) {
            // The media source is rebuilt only if one list has an element the other lacks. A
            // reordering such as [a, b] to [b, a], or a change only in duplicates, keeps the old
            // source.
            if (!field.containsAll(value) || !value.containsAll(field)) {
                field = value
                mediaSource = buildMediaSource(value)
            }
        }
    private val exoPlayerLazy = lazy {
        createExoPlayer()
    }
    /**
     * Starts as the lazily built player and is replaced in onAttachedToWindow after a release.
     * exoPlayerLazy keeps only the first instance.
     */
    private var exoPlayer: ExoPlayer = exoPlayerLazy.value
    /**
     * Set on detach and checked on the next attach to decide whether a new player is needed.
     */
    private var playerReleased = false

    val pauseDisposable by pauseDisposableLazy
    val updateViewsDisposable by updateViewsDisposableLazy

    // Player position in microseconds, polled every 20 ms while playing.
    val progressChange: Observable<Long> by progressChangeLazy

    private val playerListener = object : Player.Listener {
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)

            // Once the last clip has ended, reload the queue from the start and stay paused.
            if (playbackState == Player.STATE_ENDED && exoPlayer.currentMediaItemIndex == playbackQueue.size - 1) {
                val mediaSource = this@SelmetecAudioPlayer.mediaSource

                if (mediaSource != null) {
                    // Passing true as the second argument sets the same source again from the
                    // start of the first clip.
                    exoPlayer.setMediaSource(mediaSource, true)
                }

                exoPlayer.playWhenReady = false
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)

            // Each isPlaying change goes to playingSubject, which switches progressChange between
            // polling and a single reading.
            playingSubject.onNext(isPlaying)
        }
    }

    // Clips without a file become silence of the same duration.
    private fun buildMediaSource(playbackQueue: List<AudioClip>) =
            playbackQueue.map { item ->
                if (item.file == null) {
                    SilenceMediaSource(item.durationUs)
                } else {
                    // The file is clipped from 0 to the clip's durationUs, so each entry lasts
                    // exactly its stated duration. The list passed to concatList keeps queue
                    // order.
                    ClippingMediaSource(item.file.toUri().createFileSource(), 0, item.durationUs)
                }
            }.concatList()

    init {
        // Gives the first player to the base view. onAttachedToWindow does the same for each new
        // player.
        setPlayer(exoPlayer)
    }

    private fun createExoPlayer() =
            ExoPlayer.Builder(context)
                    .setLoadControl(DefaultLoadControl.Builder()
                            .setBufferDurationsMs(3000, 10000, 3000, 3000)
                            .build())
                    .apply {
                        setTrackSelector(DefaultTrackSelector(context))
                    }
                    .build()

    fun pause() {
        exoPlayer.playWhenReady = false
    }

    fun play() {
        exoPlayer.playWhenReady = true
    }

    // positionUs is in microseconds; the player seeks in milliseconds.
    fun seekTo(positionUs: Long) {
        // Integer division drops the sub-millisecond part, so 2,500,700 µs seeks to 2500 ms. A
        // seek also leaves the player paused.
        exoPlayer.seekTo(positionUs / 1000)
        exoPlayer.playWhenReady = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (playerReleased) {
            val oldPlayer = exoPlayer
            // The released player is read only for its repeat mode and volume, which carry over to
            // the new one.
            exoPlayer = createExoPlayer().apply {
                repeatMode = oldPlayer.repeatMode
                volume = oldPlayer.volume
            }
            setPlayer(exoPlayer)
            mediaSource?.let {
                exoPlayer.setMediaSource(it, true)
                exoPlayer.prepare()
            }
            playerReleased = false
        }

        exoPlayer.setSeekParameters(SeekParameters.DEFAULT)
        // The listener is added on every attach and removed on every detach, so it is never
        // registered twice.
        exoPlayer.addListener(playerListener)

        // If no lifecycle owner is found, nothing is subscribed and lifecycle events do not pause
        // playback.
        findViewTreeLifecycleOwner()
                ?.lifecycleEvents()
                ?.filter(OnPauseFilter)
                ?.subscribe { pause() }
                ?.let {
                    pauseDisposable.add(it)
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        exoPlayer.removeListener(playerListener)

        exoPlayer.stop()
        exoPlayer.release()
        // Tells the next attach to build a new player instead of using this released one.
        playerReleased = true

        pauseDisposable.clear()

        updateViewsDisposable.clear()
    }

    fun setRepeatMode(repeatMode: Int) {
        exoPlayer.repeatMode = repeatMode
    }

    fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    /**
     * Lets only ON_PAUSE events through to the pause subscription.
     */
    private object OnPauseFilter : Predicate<Lifecycle.Event> {
        override fun test(t: Lifecycle.Event) =
                t == Lifecycle.Event.ON_PAUSE
    }

    private class PlayingProgressSwitch(private val playerFixture: SelmetecAudioPlayer) : Function<Boolean, ObservableSource<Long>> {
        /**
         * Delegates to the outer exoPlayer property, so each read uses whichever player is current
         * after a reattach.
         */
        private val player by playerFixture::exoPlayer

        override fun apply(isPlaying: Boolean) =
                if (isPlaying)
                    /**
                     * Emits immediately and then every 20 ms on the computation scheduler. The
                     * position is read on the main thread, and the tick value itself is ignored.
                     */
                    Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(PositionToMillis(playerFixture))
                else Observable.just(player.currentPosition * 1000).subscribeOn(Schedulers.computation())

        /**
         * Converts the player's position from milliseconds to microseconds, for example 1500 ms to
         * 1,500,000.
         */
        private class PositionToMillis(private val playerFixture: SelmetecAudioPlayer) : Function<Long, Long> {
            private val player by playerFixture::exoPlayer

            override fun apply(t: Long) =
                    player.currentPosition * 1000
        }
    }
}
