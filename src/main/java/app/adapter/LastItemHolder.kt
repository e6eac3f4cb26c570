/*
 * Row holder for the bottom item that swaps in the last-row background drawable when it is built.
 */
package app.adapter

import android.view.ViewGroup
import app.injection.DrawableResourceIds

class LastItemHolder(parent: ViewGroup, adapterView: AdapterHost) :
    ItemViewHolder(parent, adapterView) {

    init {
        itemView.background = itemView.context.resources.getDrawable(
            DrawableResourceIds.drawableIdLast,
            itemView.context.theme
        )
    }
}
