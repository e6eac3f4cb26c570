/*
 * Layout adapters for plain views. One sizes a view inside a ConstraintLayout by orientation
 * through a ratio constraint. The other sets the selected state. For portrait and square, a
 * SelmetecVideoPlayer among a ViewGroup's direct children also gets marginFromTheEdge. This is
 * half the screen width left over beside a frame of the bound height.
 */
@file:JvmName("ViewBindings")

package app.binding

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import blog.selmetec.android.common.player.SelmetecVideoPlayer
import blog.selmetec.data.entity.common.Orientation

@BindingAdapter("fullWidthOrientation", "fullWidthLandscapeHeight")
fun View.applyOrientationLayout(orientation: Orientation?, height: Float) {
    // Views whose parameters are not ConstraintLayout ones, or that have no orientation, are left
    // unchanged.
    if (layoutParams is ConstraintLayout.LayoutParams && orientation != null)
        when (orientation) {
            Orientation.LANDSCAPE -> {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Landscape fills the width and sets height 0, so the 16:9 ratio derives the
                    // height. The bound height is ignored in this case.
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = 0
                    dimensionRatio = "16:9"
                    layoutParams = this
                }
            }
            Orientation.PORTRAIT -> {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Width 0 lets the 9:16 ratio derive the width from the fixed bound height.
                    width = 0
                    this.height = height.toInt()
                    dimensionRatio = "9:16"
                    if (this@applyOrientationLayout is ViewGroup) {
                        (this@applyOrientationLayout.children.find { it is SelmetecVideoPlayer } as? SelmetecVideoPlayer)?.apply {
                            // With a screen 1080 pixels wide and a bound height of 1600, the frame
                            // is 1600 × 9 / 16 = 900 wide, so the margin is (1080 − 900) / 2 = 90.
                            marginFromTheEdge = ((this@applyOrientationLayout.resources.displayMetrics.widthPixels - (height.times(9.0).div(16.0))).div(2)).toFloat()
                        }
                    }
                    // Reassigning layoutParams requests a new layout with the changed values.
                    layoutParams = this
                }
            }
            Orientation.SQUARE -> {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 0
                    this.height = height.toInt()
                    dimensionRatio = "1:1"
                    if (this@applyOrientationLayout is ViewGroup) {
                        (this@applyOrientationLayout.children.find { it is SelmetecVideoPlayer } as? SelmetecVideoPlayer)?.apply {
                            // A square frame is as wide as it is high, so a width of 1080 and a
                            // height of 800 give (1080 − 800) / 2 = 140.
                            marginFromTheEdge = (this@applyOrientationLayout.resources.displayMetrics.widthPixels - (height)).div(2)
                        }
                    }
                    layoutParams = this
                }
            }
            else -> {}
        }
}

@BindingAdapter("selected")
fun View.setImageSelected(isSelected: Boolean) {
    // View.setSelected also passes the state on to the children of a ViewGroup and refreshes
    // drawables that depend on the state.
    setSelected(isSelected)
}
