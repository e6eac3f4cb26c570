package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the items of a list or grid of spanCount columns: each item keeps half the
 * spacing on either side and the full spacing below.
 */
class GridSpacingDecoration(private val spacing: Float, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = (spacing / 2).toInt()
        if (spanCount > 1) {
            outRect.left = half
            outRect.right = half
        }
        outRect.bottom = spacing.toInt()
    }
}
