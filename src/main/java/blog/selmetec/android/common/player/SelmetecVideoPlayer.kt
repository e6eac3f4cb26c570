/*
 * Plays an ordered queue of PlaybackInfo items (video clips, still images and file-less timed
 * segments) as one timeline on a single ExoPlayer, and keeps the image views, overlay frames,
 * virtual background, logo and total-duration text in step with the current item. Setting
 * playbackQueue filters the items, concatenates one clipped source per item and prepares the
 * player. The player listener pushes the current queue item into updateViewsSubject, and showItem
 * redraws the view from it. Every isPlaying change goes into playbackStateSubject, which drives
 * progressChange and so the overlay visibility. Detaching releases the player and clears both
 * subscription groups; the next attach builds a new player from the stored mediaSource.
 */
package blog.selmetec.android.common.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import blog.selmetec.android.common.camera.processing.GraphicOverlay
import blog.selmetec.android.common.image.SelmetecImageView
import blog.selmetec.android.ui.common.ImageOverlayDragAndScaleFrame
import blog.selmetec.data.database.dao.asset.SyncStatusType
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.rx.bindings.concatArray
import app.rx.bindings.createClippedSequence
import app.rx.bindings.createClippedSource
import app.rx.bindings.lifecycleEvents
import app.collections.toUri
import app.media.MediaUtils
import glfilter.GlFilter
import glfilter.GlLookUpTableFilter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.Logger
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.DefaultLoadControl
import app.binding.bindSymbolOverlays
import app.binding.bindTextOverlays
import app.binding.syncOverlayViews
import app.binding.syncOverlayVisibility
import playback.GlPlayerView
import app.glrender.PlaybackInfo
import playerui.PlayerViewIds
import app.injection.StyleableAttrs
import app.injection.ViewIds
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.concurrent.TimeUnit

class SelmetecVideoPlayer @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoPlayerViewBase(context, attrs, defStyleAttr) {

	/**
	 * Must be assigned before showItem reaches an item with a virtualBg, or reading this lateinit
	 * property throws.
	 */
	lateinit var picasso: Picasso

	/**
	 * The setter passes the value only to frames that are already found; frames looked up later do
	 * not get it from here.
	 */
	var marginFromTheEdge: Float = 0f
		set(value) {
			field = value
			primaryFrame?.marginFromTheEdgeOfScreen = value
			secondaryFrame?.marginFromTheEdgeOfScreen = value
			invalidate()
		}

	/**
	 * Kept so that a player built again in onAttachedToWindow can be given the same timeline.
	 */
	private var mediaSource: MediaSource? = null
	/**
	 * When true, the end of the last item seeks back to the first item before pausing.
	 */
	var moveToStartAfterEnd = true
	/**
	 * Holds the lifecycle ON_PAUSE subscription; cleared, not disposed, on detach so it can take
	 * new subscriptions on the next attach.
	 */
	val pauseDisposable: CompositeDisposable by lazy { CompositeDisposable() }
	/**
	 * Holds the progress and updateViews subscriptions; it is also cleared on detach.
	 */
	val updateViewsDisposable: CompositeDisposable by lazy { CompositeDisposable() }
	/**
	 * Holds the latest isPlaying value, so progressChange and the overlay sync can read the
	 * current state at any time.
	 */
	val playbackStateSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create<Boolean>() }
	val playbackCompleted: PublishSubject<Boolean> by lazy { PublishSubject.create<Boolean>() }
	/**
	 * Carries the queue item the player is on; its subscriber uses distinctUntilChanged, so
	 * pushing the same item again does not redraw.
	 */
	val updateViewsSubject: PublishSubject<PlaybackInfo> by lazy { PublishSubject.create<PlaybackInfo>() }

	/**
	 * Examples of items the filter drops: a video with duration 5_000_000 and startAt 5_000_000,
	 * and any item whose duration is 0.
	 */
	var playbackQueue: List<PlaybackInfo> = emptyList()
		set(value) {
			// Keep only items that have something to play
			val items = value.filter { info: PlaybackInfo ->
				(info.file == null && info.duration != 0L) || (info.file != null && info.isImage && info.duration != 0L) ||
						(info.file != null && !info.isImage && info.duration - info.startAt > 0)
			}
			// Old and new lists are compared in order, so a list that is reordered or that
			// repeats an item builds a new media source. For example, [A, B] followed by [B,
			// A] replaces the source.
			if (field != items) {
				field = items
				mediaSource = buildMediaSource(items)
				setMediaSource(mediaSource)
			}
		}

	/**
	 * Replaced whenever the view is attached again after a release, so callers must not keep their
	 * own reference.
	 */
	private var exoPlayer: ExoPlayer = createExoPlayer()
	private var playerReleased = false

	/**
	 * Buffers at least 3000 ms and at most 10000 ms, and starts or resumes playback once 3000 ms
	 * are buffered.
	 */
	private fun createExoPlayer() = run {
		ExoPlayer.Builder(context)
				.setLoadControl(DefaultLoadControl.Builder().setBufferDurationsMs(3000, 10000, 3000, 3000).build())
				.setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSourceFactory(context)))
				.build()
	}

	// Total clip length of the queue items before the current one
	private val previousDuration: Long
		get() {
			// Values are in microseconds. Example: item 0 has duration 4_000_000, startAt
			// 1_000_000 and endAtUS 0, so on item 1 the result is 3_000_000. On item 0 the sublist
			// is empty and the sum is 0.
			return playbackQueue.subList(0, exoPlayer.currentMediaItemIndex).sumOf { item ->
				val duration = item.endAtUS.takeIf { it > 0 } ?: item.duration
				duration - item.startAt
			}
		}
	/**
	 * switchMap drops the ticking interval as soon as isPlaying turns false and emits one position
	 * instead. The position is a timeline offset in microseconds: with previousDuration 3_000_000
	 * and player position 500 ms, the value is 3_500_000. exoPlayer is read on each tick, so a
	 * rebuilt player is picked up.
	 */
	val progressChange: Observable<Long> by lazy {
		playbackStateSubject.switchMap { playbackState: Boolean ->
			if (playbackState) {
				Observable.interval(0, 30, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
					.observeOn(AndroidSchedulers.mainThread()).map {
						previousDuration + exoPlayer.currentPosition * 1000
					}
			}
			else {
				Observable.just(previousDuration + exoPlayer.currentPosition * 1000).subscribeOn(Schedulers.computation())
			}
		}
	}
	private var primaryImageView: SelmetecImageView? = null
	private var graphicOverlay: GraphicOverlay? = null
	private var primaryFrame: ImageOverlayDragAndScaleFrame? = null
	private var layout: FrameLayout? = null
	private var overlayImageView: SelmetecImageView? = null
	private var secondaryFrame: ImageOverlayDragAndScaleFrame? = null
	private val glPlayerView = GlPlayerView(context, attrs)
	private var secondaryImageView: SelmetecImageView? = null
	private var durationText: AppCompatTextView? = null

	/**
	 * Picasso keeps only a weak reference to a Target, so this field keeps it alive. The loaded
	 * bitmap is copied into an immutable ARGB_8888 bitmap before it goes to the overlay; a failed
	 * load leaves the earlier background in place.
	 */
	private val virtualBackgroundTarget = object: Target {
		override fun onBitmapFailed(drawable: Drawable?) {}
		override fun onPrepareLoad(drawable: Drawable?) {}
		override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
			graphicOverlay?.setVirtualBackground(bitmap?.copy(Bitmap.Config.ARGB_8888, false))
		}
	}

	private val playbackErrorSubject: PublishSubject<PlaybackException> by lazy { PublishSubject.create<PlaybackException>() }

	/** The errors the player meets while playing the queue. */
	fun playbackErrors(): Observable<PlaybackException> = playbackErrorSubject

	private val playerListener = object: Player.Listener {

		override fun onPlayerError(error: PlaybackException) {
			playbackErrorSubject.onNext(error)
		}

		// The size check skips the update when the player's index is outside the queue, as with an
		// empty queue. Completion is reported only when the last queue item ends, not at the end
		// of earlier items.
		override fun onPlaybackStateChanged(playbackState: Int) {
			super.onPlaybackStateChanged(playbackState)
			if (playbackQueue.size > exoPlayer.currentMediaItemIndex) {
				updateViewsSubject.onNext(playbackQueue[exoPlayer.currentMediaItemIndex])
			}
			if (playbackState == Player.STATE_ENDED && exoPlayer.currentMediaItemIndex == playbackQueue.size - 1) {
				if (moveToStartAfterEnd) {
					exoPlayer.seekTo(0, 0L)
				}
				exoPlayer.playWhenReady = false
				playbackCompleted.onNext(true)
			}
		}

		// Uses the index the player moved to, so an item change or a seek into another item
		// updates the view before the state callbacks.
		override fun onPositionDiscontinuity(
				oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
		) {
			super.onPositionDiscontinuity(oldPosition, newPosition, reason)
			if (playbackQueue.size > exoPlayer.currentMediaItemIndex) {
				updateViewsSubject.onNext(playbackQueue[newPosition.mediaItemIndex])
			}
		}

		// The secondary image is shown as a still frame only while playback is stopped. The new
		// state then restarts or stops the progress ticks.
		override fun onIsPlayingChanged(isPlaying: Boolean) {
			super.onIsPlayingChanged(isPlaying)
			if (isPlaying) {
				secondaryImageView?.visibility = View.GONE
			}
			else {
				secondaryImageView?.visibility = View.VISIBLE
			}
			playbackStateSubject.onNext(isPlaying)
			if (playbackQueue.size > exoPlayer.currentMediaItemIndex) {
				updateViewsSubject.onNext(playbackQueue[exoPlayer.currentMediaItemIndex])
			}
		}
	}

	/**
	 * The progress subscription is made before the child views are found; it reads the frames only
	 * when values arrive.
	 */
	init {
		updateViewsDisposable += progressChange.subscribeOn(Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread()).subscribe({ progress ->
				syncOverlayVisibility(
					primaryFrame, secondaryFrame, layout, progress - previousDuration,
					playbackStateSubject.value ?: false
				)
			}, { throwable -> Logger.error(throwable) })

		val styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.selmetecVideoPlayer)
		try {
			marginFromTheEdge = styledAttributes.getDimensionPixelSize(
					StyleableAttrs.marginFromTheEdge, 0
			).toFloat()
		}
		finally {
			styledAttributes.recycle()
		}

		player = exoPlayer

		primaryImageView = findViewById(ViewIds.primaryImage)
		graphicOverlay = findViewById(ViewIds.graphicOverlay)
		primaryFrame = findViewById<ImageOverlayDragAndScaleFrame>(ViewIds.textOverlayFrame)?.apply {
			isEnabled = false
		}
		layout = findViewById(ViewIds.teldeDexLayout)
		overlayImageView = findViewById(ViewIds.overlayImage)
		secondaryFrame = findViewById<ImageOverlayDragAndScaleFrame>(ViewIds.symbolOverlayFrame)?.apply {
			isEnabled = false
		}
		glPlayerView.setExoPlayer(exoPlayer)
		secondaryImageView = findViewById(ViewIds.secondaryImage)
		durationText = findViewById(ViewIds.durationText)

		graphicOverlay?.let { overlay ->
			glPlayerView.setGraphicOverlay(overlay)
		}
		// Index 0 puts the GL surface behind the content frame's other children in drawing order.
		findViewById<AspectRatioFrameLayout>(PlayerViewIds.contentFrame)?.addView(glPlayerView, 0)
	}

	/**
	 * One source per item, in queue order, so the player's media item index equals the item's
	 * index in playbackQueue; the listener, previousDuration and seekToPosition all rely on this.
	 */
	private fun buildMediaSource(items: List<PlaybackInfo>): MediaSource {
		val sources = ArrayList<MediaSource>(items.size)
		for (item in items) {
			val mediaSource = when {
				item.file == null -> createClippedSequence(context, item.duration)
				item.isImage -> createClippedSequence(context, item.duration)
				else -> item.file.toUri().createClippedSource(item.startAt, item.endAtUS)
			}
			sources.add(mediaSource)
		}
		return sources.concatArray()
	}

	/**
	 * Image items are shown in the primary view with their LUT. For video the primary view is
	 * hidden, the LUT goes to the GL surface instead, and the secondary view gets a thumbnail for
	 * paused display.
	 */
	private fun showItem(currentItem: PlaybackInfo) {
		if (currentItem.isImage) {
			primaryImageView?.loadImage(currentItem.file)
			primaryImageView?.lut = currentItem.lutImage
			primaryImageView?.visibility = View.VISIBLE
			secondaryImageView?.loadImage(
					currentItem.file
			)
		}
		else {
			// indexOf returns the first equal item, so with repeated items the preload search
			// starts after the first occurrence.
			val nextIndex = playbackQueue.indexOf(currentItem)
			if (nextIndex > -1) {
				// Preload the next image item of the queue
				playbackQueue.subList(nextIndex + 1, playbackQueue.size).find { info -> info.isImage }
					?.let { previewFrame ->
						primaryImageView?.loadImage(previewFrame.file)
						primaryImageView?.lut = previewFrame.lutImage
					}
			}
			secondaryImageView?.loadThumbnail(
					currentItem.file
			)
			// Any item without a completed LUT download gets a plain GlFilter, which replaces the
			// filter of the previous item.
			if (currentItem.lutImage?.downloadStatusType == SyncStatusType.COMPLETED) {
				glPlayerView.setGlFilter(
						GlLookUpTableFilter(
								BitmapFactory.decodeFile(
										currentItem.lutImage!!.localFile.absolutePath
								)
						)
				)
			}
			else {
				glPlayerView.setGlFilter(GlFilter())
			}
			primaryImageView?.visibility = View.GONE
		}
		// The overlay is shown before the load finishes; until then it keeps whatever background
		// it had.
		if (currentItem.virtualBg != null) {
			graphicOverlay?.visibility = View.VISIBLE
			picasso.load(currentItem.virtualBg!!.thumbnailUri).into(virtualBackgroundTarget)
		}
		else {
			graphicOverlay?.visibility = View.GONE
		}
		primaryFrame?.visibility = View.VISIBLE
		secondaryFrame?.visibility = View.VISIBLE
		layout?.visibility = View.VISIBLE

		bindTextOverlays(primaryFrame!!, 
				null, null, currentItem.rotation
		)
		bindTextOverlays(primaryFrame!!, 
				currentItem.sceneOverlay?.textOverlay ?: emptyList(), null,
				currentItem.rotation
		)
		layout!!.syncOverlayViews(
				null, currentItem.rotation, false
		)
		layout!!.syncOverlayViews(
				currentItem.sceneOverlay?.teldeDex ?: emptyList(), currentItem.rotation, false
		)
		bindSymbolOverlays(secondaryFrame!!, 
				null, null, currentItem.rotation
		)
		bindSymbolOverlays(secondaryFrame!!, 
				currentItem.sceneOverlay?.symbols ?: emptyList(), null,
				currentItem.rotation
		)
		// Shows the length of the whole queue, not of the current item. Example: a video with
		// duration 6_000_000, startAt 1_000_000 and endAtUS 0 gives 5000, an image of 2_000_000
		// gives 2000, and 7000 is passed to the formatter.
		durationText?.run {
			text = MediaUtils.formatMinutesSeconds(
					playbackQueue.sumOf {
						if (!it.isImage && it.file != null) {
							((it.endAtUS.takeIf { end -> end > 0 } ?: it.duration) - it.startAt) / 1000
						}
						else {
							it.duration / 1000
						}
					}
			)
		}

		// The logo is shown only when it is enabled and a thumbnail asset exists; otherwise it is
		// hidden.
		if (currentItem.logoEnabled && currentItem.thumbnailAsset != null) {
			overlayImageView?.visibility = View.VISIBLE
			overlayImageView?.loadImage(currentItem.thumbnailAsset!!.localFile)
		}
		else {
			overlayImageView?.visibility = View.GONE
		}
	}

	/**
	 * A null source is ignored. Passing true resets the position, so a new queue always starts at
	 * its first item.
	 */
	private fun setMediaSource(value: MediaSource?) {
		value?.run {
			exoPlayer.setMediaSource(this, true)
			exoPlayer.prepare()
		}
	}

	/**
	 * Only sets the intent; the real state change comes back through onIsPlayingChanged.
	 */
	fun pause() {
		exoPlayer.playWhenReady = false
	}

	fun play() {
		exoPlayer.playWhenReady = true
	}

	/**
	 * Example: clip lengths [3_000_000, 2_000_000] and positionUs 4_500_000 give index 1 and
	 * offset 1_500_000, so the seek is seekTo(1, 1500) in milliseconds. A one-item queue seeks by
	 * positionUs alone. Both paths leave playback paused.
	 */
	fun seekToPosition(positionUs: Long) {
		if (playbackQueue.size > 1) {
			var index = 0
			var offset = 0L
			var start = 0L
			val size = playbackQueue.size

			// Find the queue item that contains the position and the offset within it
			for (i in 0 until size) {
				// Items are located by clip length, as in previousDuration. If the position is past the
				// end of the queue, index and offset stay 0 and playback seeks to the start.
				val length = (playbackQueue[i].endAtUS.takeIf { it > 0 } ?: playbackQueue[i].duration) - playbackQueue[i].startAt
				if (positionUs >= start && positionUs < start + length) {
					index = i
					offset = positionUs - start
					break
				}
				else {
					start += length
				}
			}
			exoPlayer.seekTo(index, offset / 1000L)
		}
		else {
			exoPlayer.seekTo(positionUs / 1000L)
		}
		exoPlayer.playWhenReady = false
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The player released at the last detach is built again for the queue it played, and the
		// overlays follow its progress again.
		if (playerReleased) {
			// Repeat mode and volume are read from the released player, so values set through
			// setRepeatMode and setVolume carry over.
			val oldPlayer = exoPlayer
			exoPlayer = createExoPlayer().apply {
				repeatMode = oldPlayer.repeatMode
				volume = oldPlayer.volume
			}
			player = exoPlayer
			glPlayerView.setExoPlayer(exoPlayer)
			setMediaSource(mediaSource)
			updateViewsDisposable += progressChange.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread()).subscribe({ progress ->
					syncOverlayVisibility(
						primaryFrame, secondaryFrame, layout, progress - previousDuration,
						playbackStateSubject.value ?: false
					)
				}, { throwable -> Logger.error(throwable) })
			playerReleased = false
		}
		exoPlayer.setSeekParameters(SeekParameters.DEFAULT)
		// The listener is added on each attach and removed on each detach, so it is registered
		// only once at a time.
		exoPlayer.addListener(playerListener)
		// Pauses playback whenever the owning lifecycle reaches ON_PAUSE; this has no effect when
		// the view has no lifecycle owner.
		findViewTreeLifecycleOwner()?.run {
			this.lifecycleEvents().filter { event -> event == Lifecycle.Event.ON_PAUSE }
				.subscribe { pause() }.run {
					pauseDisposable.add(this)
				}
		}
		updateViewsSubject.distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ currentItem -> showItem(currentItem) }, { throwable -> Logger.error(throwable) })
			.run {
				updateViewsDisposable.add(this)
			}
	}

	/**
	 * The listener is removed before stop and release so that the state changes caused by stopping
	 * do not reach the views.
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
	 * Applies to the current player only; a player rebuilt after reattach copies this setting from
	 * the released one.
	 */
	fun setRepeatMode(repeatMode: Int) {
		exoPlayer.repeatMode = repeatMode
	}

	/**
	 * Like setRepeatMode, this goes to the current player and is copied to a rebuilt one.
	 */
	fun setVolume(volume: Float) {
		exoPlayer.volume = volume
	}
}
