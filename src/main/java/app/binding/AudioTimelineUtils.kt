/*
 * Keeps an audio timeline in step with its data. scrollToTime turns a time into a horizontal
 * scroll position. syncAudioOverlays makes the waveform child views of an AudioViewGroup match a
 * list of overlay models by overlay id. Both return early on missing input, so they can run before
 * data arrives.
 */
package app.binding

import android.widget.HorizontalScrollView
import androidx.core.view.children
import app.injection.ViewIds
import app.timeline.model.AudioOverlayModel
import app.timeline.model.AudioWaveformView
import blog.selmetec.android.ui.common.timeline.audiorecording.AudioViewGroup
import blog.selmetec.data.cdm.project.Project

object AudioTimelineUtils {

	/**
	 * Will auto scroll to [time]
	 *
	 * @param scroller The scroller to scroll
	 * @param time The timestamp to scroll to
	 * @param total The total duration of the project
	 * @param shouldScroll Whether scrolling is wanted at all
	 */
	@JvmStatic
	fun scrollToTime(
		scroller: HorizontalScrollView,
		time: Long?,
		total: Long?,
		shouldScroll: Boolean
	) {

		if (!shouldScroll) return

		if ((total == null) || (total == 0L)) return

		time ?: return

		// The track must be found inside the scroller by ViewIds.timelineTrack, or the !! throws.
		// Its usable width leaves out two widths of the ":00" label.
		val audioViewGroup: AudioViewGroup = scroller.findViewById(ViewIds.timelineTrack)!!
		val millisOnScreen = audioViewGroup.measuredWidth -
			(audioViewGroup.secondsTextPaint.measureText(":00") * 2)
		val progress: Double = time.toDouble() / total.toDouble()
		val millisLeft = (progress * millisOnScreen).toInt()
		val x = scroller.scrollX
		// Example: a usable width of 960 with time 30000 of 120000 gives 240. With scrollX at 100,
		// scrollBy moves 140, which lands on the absolute position 240.
		val scrollTo = millisLeft - x
		scroller.scrollBy(scrollTo, 0)
	}

	@JvmStatic
	fun syncAudioOverlays(
		audioViewGroup: AudioViewGroup,
		project: Project?,
		overlays: List<AudioOverlayModel>?
	) {
		if (project == null) return
		if (audioViewGroup.project != project) audioViewGroup.project = project
		// A null list counts as empty, so every waveform view is removed.
		val list = overlays.orEmpty()

		// Drop views whose overlay is no longer in the list
		audioViewGroup.children
			.toList()
			.filterIsInstance<AudioWaveformView>()
			.forEach { existingView: AudioWaveformView ->
				val noMatch = list.none { newItem: AudioOverlayModel ->
					val overlay = existingView.audioOverlay?.overlay
					val itemOverlay = newItem.overlay
					overlay?.id == itemOverlay.id
				}
				if (noMatch) {
					audioViewGroup.removeView(existingView)
				}
			}

		// This second pass reuses the view whose overlay id matches, or else creates one. Removal
		// ran first, so kept views are never added twice. A duplicate id in the list reuses the
		// view made for its first entry.
		list.forEach { newItem: AudioOverlayModel ->

			val existingView = audioViewGroup.children.filterIsInstance<AudioWaveformView>()
				.firstOrNull { child ->
					child.audioOverlay?.overlay?.id == newItem.overlay.id
				}

			val view = existingView ?: AudioWaveformView(audioViewGroup.context)
			view.audioOverlay = newItem
			if (existingView != null) {
				view.invalidate()
				audioViewGroup.invalidate()
			} else {
				audioViewGroup.addView(view)
			}
		}

		// Runs once, after every child holds its current overlay.
		audioViewGroup.updateInvalidOverlays()
	}
}
