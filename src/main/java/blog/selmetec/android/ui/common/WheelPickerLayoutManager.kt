package blog.selmetec.android.ui.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.reactivex.rxjava3.subjects.PublishSubject

class WheelPickerLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean)
  : LinearLayoutManager(context, orientation, reverseLayout) {

  private var fadeEnabled: Boolean = true

  private var scaleReduction: Float = 0.66f

  private var visibleRangeFraction: Float = 0.9f

  val selectionSubject: PublishSubject<View> by lazy {
    PublishSubject.create()
  }

  public override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?,
                         state: RecyclerView.State?): Int {
    var scrolled = 0
    // Only when s2() equals HORIZONTAL is the call passed to super; otherwise 0 is returned and
    // super is never called.
    if (getOrientation() == HORIZONTAL) {
      scrolled = super.scrollHorizontallyBy(dx, recycler, state)
      // Rescaled after super so the scales match the positions super has just produced.
      applyWheelScale()
    }

    return scrolled
  }

  fun centerOnPosition(position: Int, snapHelper: SnapHelper, recycler: RecyclerView) {
    recycler.scrollToPosition(position)
    recycler.post {
      val view: View? = findViewByPosition(position)
      if (view != null) {
        val snapDistance: IntArray? = snapHelper.calculateDistanceToFinalSnap(this, view)
        // An offset of zero on both axes skips z1 entirely.
        if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
          recycler.smoothScrollBy(snapDistance[0], snapDistance[1])
        }
      }
    }
  }

  override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
    super.onLayoutChildren(recycler, state)
    applyWheelScale()
  }

  override fun onScrollStateChanged(state: Int) {
    super.onScrollStateChanged(state)
    if (state == RecyclerView.SCROLL_STATE_IDLE) {
      // Pick the child with the largest scale, i.e. the one closest to the center
      var focusedChildIndex = 0
      // The strict comparison keeps the lowest index on equal scales, and every child at or beyond
      // maxDistance shares the same minimum scale.
      var focusedChildScale = 0f
      val childCount = getChildCount()
      for (i in 0 until childCount) {
        if (focusedChildScale < getChildAt(i)!!.scaleY) {
          focusedChildIndex = i
          focusedChildScale = getChildAt(i)!!.scaleY
        }
      }

      val focusedView: View? = getChildAt(focusedChildIndex)
      if (focusedView != null) {
        selectionSubject.onNext(focusedView)
      }
    }
  }

  // Shrinks (and optionally fades) each child by its distance from the center
  private fun applyWheelScale() {
    val midpoint: Float = getWidth() / 2f
    val maxDistance: Float = midpoint * visibleRangeFraction

    for (i in 0 until getChildCount()) {
      val child: View = getChildAt(i)!!

      val childStart: Int = getDecoratedLeft(child)
      val childEnd: Int = getDecoratedRight(child)
      val childMidpoint: Float = (childStart + childEnd) / 2f
      val distance: Float = Math.abs(midpoint - childMidpoint)
      // With defaults, v0() = 1000 gives midpoint 500 and maxDistance 450. A child centred at 275 has distance
      // 225, so scale = 1 - 0.66 * 225/450 = 0.67. Scale never drops below 0.34.
      val scale: Float = 1f.plus(scaleReduction.times(-1) * Math.min(maxDistance, distance) / maxDistance)

      child.scaleX = scale
      child.scaleY = scale

      if (fadeEnabled) {
        child.alpha = scale
      }
    }
  }

}
