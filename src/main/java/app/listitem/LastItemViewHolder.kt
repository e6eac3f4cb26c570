/*
 * Binds exactly like BaseItemViewHolder; only the container background differs, set once at
 * creation to the last-item drawable.
 */
package app.listitem

import android.view.ViewGroup
import app.databinding.SelectableItemBaseBinding
import app.injection.DrawableResourceIds

class LastItemViewHolder(parent: ViewGroup, adapterView: ItemEvents, bold: Boolean) :
    BaseItemViewHolder(parent, adapterView, bold) {

  init {
    viewDataBinding.container.background = itemView.resources.getDrawable(
        DrawableResourceIds.bgLastItem, itemView.context.theme)
  }
}
