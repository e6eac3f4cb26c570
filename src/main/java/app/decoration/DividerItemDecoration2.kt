package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves a gap of the given height below every row but the last `skipLast` rows. */
class DividerItemDecoration2(private val height: Float, private val skipLast: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position in 0 until count - skipLast) outRect.bottom = height.toInt()
    }
}
