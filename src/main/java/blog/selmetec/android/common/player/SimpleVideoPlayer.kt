/*
 * Plays a filtered list of PlaybackInfo items as one concatenated, clipped ExoPlayer source and
 * reports playback through Rx subjects. The player listener pushes the playing flag into
 * playingSubject and the current queue entry into updateViewsSubject, and progressChange derives
 * positions from the playing flag. Each attach adds the listener and subscribes to fragment pauses
 * and view updates. Detach releases the player, and the next attach builds a new one that keeps
 * the old repeat mode, volume and media source.
 */
package blog.selmetec.android.common.player

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import app.rx.bindings.concatArray
import app.rx.bindings.createClippedSequence
import app.rx.bindings.createClippedSource
import app.rx.bindings.lifecycleEvents
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.SeekParameters
import app.collections.toUri
import app.glrender.PlaybackInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import logging.Logger
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.TimeUnit

/**
 * A reusable video player control that takes a playback queue and displays it.
 */
class SimpleVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerViewBase(context, attrs, defStyleAttr) {

    /**
     * Holds the fragment ON_PAUSE subscription. Detach clears it rather than disposing it, so the
     * same container can be reused on the next attach.
     */
    val pauseDisposable by lazy {
        CompositeDisposable()
    }

    val updateViewsDisposable by lazy {
        CompositeDisposable()
    }

    //
    //  Observables
    //

    // Playback state
    val playingSubject by lazy {
        BehaviorSubject.create<Boolean>()
    }
    val playbackCompleted: PublishSubject<Boolean> by lazy {
        PublishSubject.create()
    }
    /**
     * switchMap drops the previous inner stream whenever the playing flag changes. While playing,
     * it polls every 20 ms on the main thread. When stopped, Observable.just reads the position
     * once, as the flag arrives. Values are milliseconds times 1000, so 1.5 s gives 1,500,000.
     */
    val progressChange: Observable<Long> by lazy {
        playingSubject.switchMap {
            if (it) {
                Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { exoPlayer.currentPosition.times(1000) }
            } else {
                Observable.just(exoPlayer.currentPosition.times(1000))
                    .subscribeOn(Schedulers.computation())
            }
        }
    }

    // Views
    val updateViewsSubject: PublishSubject<PlaybackInfo> by lazy {
        PublishSubject.create()
    }

    //
    //  Player
    //

    private var exoPlayer: ExoPlayer = createExoPlayer()
    private var playerReleased = false

    private fun createExoPlayer() = run {
        val trackSelector = DefaultTrackSelector(context)
        // Arguments are min buffer 3000 ms, max buffer 10000 ms, and 3000 ms of buffer needed to
        // start playback or resume after a rebuffer.
        val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(3000, 10000, 3000, 3000).build()
        ExoPlayer.Builder(context).setLoadControl(loadControl).setTrackSelector(trackSelector).build()
    }

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            playingSubject.onNext(isPlaying)
        }
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            // Sends the queue entry at the new position so views follow item transitions and
            // seeks.
            if (playbackQueue.size > exoPlayer.currentMediaItemIndex) {
                updateViewsSubject.onNext(playbackQueue[newPosition.mediaItemIndex])
            }
        }
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackQueue.size > exoPlayer.currentMediaItemIndex) {
                updateViewsSubject.onNext(playbackQueue[exoPlayer.currentMediaItemIndex])
            }
            // Only the last queue item reaching STATE_ENDED counts as completion. With three
            // items, that means ending at index 2. The player then rewinds to item 0 at position 0
            // and stays paused.
            if (playbackState == Player.STATE_ENDED && exoPlayer.currentMediaItemIndex == playbackQueue.size - 1) {
                // Playback has ended
                exoPlayer.seekTo(0, 0)
                exoPlayer.playWhenReady = false
                playbackCompleted.onNext(true)
            }
        }
    }

    // Feed the videos to the exoPlayer
    private var mediaSource: MediaSource? = null
        set(value) {
            // A null value is stored but leaves the player's current source in place. A non-null
            // value replaces the source, resets the position and prepares it.
            field = value
            if (value != null) {
                exoPlayer.setMediaSource(value, true)
                exoPlayer.prepare()
            }
        }

    init {
        setPlayer(exoPlayer)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The player released at the last detach is built again for the queue it played.
        if (playerReleased) {
            val oldPlayer = exoPlayer
            exoPlayer = createExoPlayer().apply {
                repeatMode = oldPlayer.repeatMode
                volume = oldPlayer.volume
            }
            setPlayer(exoPlayer)
            // Assigning the property to itself runs its setter, which loads the kept source into
            // the new player.
            mediaSource = mediaSource
            playerReleased = false
        }

        // Exo
        exoPlayer.setSeekParameters(SeekParameters.PREVIOUS_SYNC)
        // Detach removes the listener, so repeated attaches never register it twice.
        exoPlayer.addListener(playerListener)

        // findFragment throws when the view is not inside a fragment. In that case runCatching
        // yields null and no pause subscription is made.
        runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()?.lifecycleEvents()?.filter { it == Lifecycle.Event.ON_PAUSE }
            ?.subscribe { pause() }?.let {
                pauseDisposable.add(it)
            }

        updateViewsSubject
            .distinctUntilChanged() // Skips an item equal to the one emitted just before it
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleCurrentItem(it)
            }, {
                Logger.error(it)
            })
            .let { updateViewsDisposable.add(it) }
    }

    /**
     * The listener is removed before stop, so the state changes from stopping never reach the
     * subjects.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        exoPlayer.removeListener(playerListener)
        exoPlayer.stop()
        exoPlayer.release()
        playerReleased = true
        pauseDisposable.clear()
        updateViewsDisposable.clear()
    }

    /**
     * Play control
     */
    fun pause() {
        // Also run on the host fragment's ON_PAUSE; the position is kept.
        exoPlayer.playWhenReady = false
    }

    /**
     * Applies to the current player only; onAttachedToWindow copies it onto a rebuilt player.
     */
    fun setRepeatMode(mode: Int) {
        exoPlayer.repeatMode = mode
    }

    fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    /**
     * Playback queue
     */
    var playbackQueue: List<PlaybackInfo> = emptyList()
        set(value) {
            // Images stay when their duration is nonzero. Videos stay when duration minus startAt
            // is positive, so a video with duration 5000 and startAt 5000 is dropped.
            val queue = ArrayList<PlaybackInfo>()
            value.forEach { item ->
                // Exclude items with 0 duration
                if (item.isImage && item.duration != 0L || !item.isImage && item.duration - item.startAt > 0) {
                    queue.add(item)
                }
            }
            // Assigning the same items again in the same order keeps the current media source
            // and does not reset playback.
            if (field != queue) {
                field = queue
                mediaSource = queue.toMediaSource()
            }
        }

    /**
     * Sources are concatenated in queue order, so player item indexes match playbackQueue indexes.
     * A video item whose file is null throws here.
     */
    private fun List<PlaybackInfo>.toMediaSource(): MediaSource {
        val queue = ArrayList<MediaSource>(size)
        forEach {
            queue.add(
                if (it.isImage)
                    createClippedSequence(context, it.duration)
                else
                    it.file!!.toUri().createClippedSource(it.startAt, it.endAtUS)
            )
        }
        return queue.concatArray()
    }

    /**
     * Receives each new current item on the main thread through the subscription made in
     * onAttachedToWindow.
     */
    private fun handleCurrentItem(currentItem: PlaybackInfo) {
        // Nothing is updated for the current item
    }

}
