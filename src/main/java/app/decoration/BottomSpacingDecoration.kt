package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels below each item whose holder passes [needSpacing] (every item without one).
 */
class BottomSpacingDecoration(
    private val spacing: Float,
    private val needSpacing: (RecyclerView.ViewHolder) -> Boolean = { true }
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        if (needSpacing(holder)) outRect.bottom = spacing.toInt()
    }
}
