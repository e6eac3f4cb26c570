package app.graphics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Common set-up of the app's lists: items keep their place without the change animation;
 * [configure] also gives a list its vertical layout.
 */
object RecyclerViewHelper {
    fun configure(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(list.context)
        setUp(list)
    }

    fun setUp(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
