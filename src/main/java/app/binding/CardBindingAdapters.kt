@file:JvmName("CardBindingAdapters")

package app.binding

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import blog.selmetec.data.entity.common.Orientation

/** The import screen's media card takes the media's shape: 9:16 in portrait, else 16:9 (within its ConstraintLayout). */
fun setOrientation(card: CardView, orientation: Orientation?) {
    (card.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = if (orientation == Orientation.PORTRAIT) "9:16" else "16:9"
    card.requestLayout()
}
