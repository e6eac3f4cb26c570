package app.graphics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Gives a list its vertical layout. */
object RecyclerViewHelper {
    fun configure(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(list.context)
        list.setHasFixedSize(false)
    }
}
