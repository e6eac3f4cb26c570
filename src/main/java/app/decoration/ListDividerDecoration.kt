/*
 * Reserves room beside the chosen rows and paints one shared divider drawable into that room.
 * getItemOffsets and onDraw use the same needDivider test and the same orientation choice, so each
 * painted strip lands in the gap the offsets opened. If one of them is changed without the other,
 * the divider is drawn over items or leaves empty gaps.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable below each row whose holder passes [needDivider] (vertical lists), or
 * to its right (horizontal lists), and leaves the room for it.
 */
class ListDividerDecoration(
    context: Context,
    private val orientation: Int,
    dividerDrawableId: Int,
    private val needDivider: (RecyclerView.ViewHolder) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The drawable is loaded once and re-bounded for each child. The !! makes construction throw
     * if the id resolves to no drawable.
     */
    private val divider = ContextCompat.getDrawable(context, dividerDrawableId)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!needDivider(parent.getChildViewHolder(view))) return
        // Any orientation value other than VERTICAL is treated as horizontal, here and in onDraw.
        if (orientation == VERTICAL) outRect.bottom = divider.intrinsicHeight else outRect.right = divider.intrinsicWidth
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!needDivider(parent.getChildViewHolder(child))) continue
            if (orientation == VERTICAL) {
                // For example, a child whose bottom is 200 with a 2 px tall divider gets bounds
                // from 200 to 202, which is the bottom offset reserved for it.
                divider.setBounds(child.left, child.bottom, child.right, child.bottom + divider.intrinsicHeight)
            } else {
                divider.setBounds(child.right, child.top, child.right + divider.intrinsicWidth, child.bottom)
            }
            divider.draw(canvas)
        }
    }

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }
}
