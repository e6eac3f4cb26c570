/*
 * Row holder for inner items, or a lone item, that swaps in the middle-row background drawable
 * when built.
 */
package app.adapter

import android.view.ViewGroup
import app.injection.DrawableResourceIds

class MiddleItemHolder(parent: ViewGroup, adapterView: AdapterHost) :
    ItemViewHolder(parent, adapterView) {

    init {
        itemView.background = itemView.context.resources.getDrawable(
            DrawableResourceIds.drawableIdMiddle,
            itemView.context.theme
        )
    }
}
