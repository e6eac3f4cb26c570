/*
 * Keeps a scene thumbnail track in step with its data. syncSceneViews sets the scene and
 * orientation on a BRoleViewGroup, then makes its ThumbnailTrackView children match a scene list
 * by scene id. scrollToTimeChecked scrolls a horizontal scroller to the fraction time/total of the
 * track's usable width. Both exit early when required input is null.
 */
@file:JvmName("SceneTimelineUtils")

package app.binding

import android.widget.HorizontalScrollView
import androidx.core.view.children
import app.injection.ViewIds
import blog.selmetec.android.ui.common.timeline.playertrack.BRoleViewGroup
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import thumbnail.ThumbnailTrackView

object SceneTimelineUtils {

	@JvmStatic
	fun syncSceneViews(
		bRoleViewGroup: BRoleViewGroup,
		scene: Scene?,
		scenes: List<Scene>?,
		orientation: Orientation?
	) {
		if (scene == null) return
		if (orientation == null) return

		// Each property is assigned only when it differs by equals, so an unchanged value does not
		// run its setter again.
		if (bRoleViewGroup.scene != scene) bRoleViewGroup.scene = scene
		if (bRoleViewGroup.orientation != orientation) bRoleViewGroup.orientation = orientation

		// A null list counts as empty, so every thumbnail view is removed.
		val list = scenes.orEmpty()

		// Drop views whose scene is no longer in the list
		bRoleViewGroup.children.toList()
			.filterIsInstance<ThumbnailTrackView>()
			.forEach { existingView: ThumbnailTrackView ->
				val noMatch = list.none { newItem: Scene ->
					val existingScene = existingView.scene
					val itemScene = newItem
					existingScene?.id == itemScene.id
				}
				if (noMatch) {
					bRoleViewGroup.removeView(existingView)
				}
			}

		list.forEach { newItem: Scene ->

			var view = bRoleViewGroup.children.filterIsInstance<ThumbnailTrackView>()
				.firstOrNull { child ->
					child.scene?.id == newItem.id
				}

			// Only a new view gets the scene assigned. A matched view keeps the Scene object it
			// already holds and is only invalidated, together with the group.
			if (view == null) {
				view = ThumbnailTrackView(bRoleViewGroup.context)
				view.scene = newItem
				bRoleViewGroup.addView(view)
			} else {
				view.invalidate()
				bRoleViewGroup.invalidate()
			}
		}
	}

	/**
	 * Will auto scroll to [time]
	 *
	 * @param scroller The scroller to scroll
	 * @param time The timestamp to scroll to
	 * @param total The total duration of the project
	 * @param shouldScroll Whether scrolling is wanted at all
	 */
	@JvmStatic
	fun scrollToTimeChecked(
		scroller: HorizontalScrollView,
		time: Long?,
		total: Long?,
		shouldScroll: Boolean,
		isScrolling: Boolean
	) {

		if (!shouldScroll) return

		if ((total == null) || (total == 0L)) return

		time ?: return

		// Uses the same geometry as the audio track: the width minus two ":00" label widths.
		// Example: time 45000 of 90000 on a usable width of 800 gives 400, so with scrollX at 500
		// the scroller moves by -100.
		val bRoleViewGroup: BRoleViewGroup = scroller.findViewById(ViewIds.timelineTrack)!!
		val millisOnScreen = bRoleViewGroup.measuredWidth - (bRoleViewGroup.secondsTextPaint.measureText(":00") * 2)
		val progress: Double = time.toDouble() / total.toDouble()
		val millisLeft = (progress * millisOnScreen).toInt()
		val x = scroller.scrollX
		val scrollTo = millisLeft - x
		scroller.scrollBy(scrollTo, 0)
	}
}
