/*
 * A predicate that accepts a view holder only when it is a SecondaryItemHolder or a
 * LastItemViewHolder.
 */
package blog.selmetec.android.features.options

import androidx.recyclerview.widget.RecyclerView
import app.listitem.LastItemViewHolder
import app.listitem.SecondaryItemHolder

object ItemFilter : (RecyclerView.ViewHolder) -> Boolean {

    override fun invoke(holder: RecyclerView.ViewHolder): Boolean =
        holder is SecondaryItemHolder || holder is LastItemViewHolder
}
