/*
 * Sets the row container's background to the secondary item drawable, resolved against the current
 * theme, once when the holder is created.
 */
package app.listitem

import android.view.ViewGroup
import app.injection.DrawableResourceIds

class SecondaryItemHolder(parent: ViewGroup, adapterView: ItemEvents, bold: Boolean) :
  BaseItemViewHolder(parent, adapterView, bold) {
  init {
    viewDataBinding.container
      .background = itemView.resources.getDrawable(DrawableResourceIds.secondaryItemBackground, itemView.context.theme)
  }
}
