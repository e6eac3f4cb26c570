/*
 * Row holder for the top item that swaps in the first-row background drawable as soon as it is
 * built.
 */
package app.adapter

import android.view.ViewGroup
import app.injection.DrawableResourceIds

class FirstItemHolder(parent: ViewGroup, adapterView: AdapterHost) :
    ItemViewHolder(parent, adapterView) {

    init {
        itemView.background = itemView.context.resources.getDrawable(
            DrawableResourceIds.drawableIdFirst,
            itemView.context.theme
        )
    }
}
