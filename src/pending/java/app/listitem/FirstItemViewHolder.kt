package app.listitem

import android.view.View
import android.view.ViewGroup
import app.databinding.SelectableItemBinding2
import app.injection.DrawableResourceIds

class FirstItemViewHolder(parent: ViewGroup, adapterView: ItemEvents, bold: Boolean) :
    ListItemHolder(parent, adapterView, bold) {

  /**
   * Only the container background differs from the holder it extends, so the top corners of a
   * group are drawn once here.
   */
  init {
    (binding as SelectableItemBinding2).container.background = itemView.resources.getDrawable(
        DrawableResourceIds.bgFirstItem, itemView.context.theme)
  }

  /**
   * Untyped binds go through the ListItemModel overload so the group header is always refreshed.
   */
  override fun bind(data: Any?) {
    bind(data as ListItemModel)
  }

  override fun bind(data: ListItemModel) {
    super.bind(data)
    val itemBinding = binding as SelectableItemBinding2

    // Every branch sets visibility because recycled holders keep the previous item's header. With
    // no group, both header views are hidden.
    data.group?.let {
      // A resource id of 0 means "no icon".
      if (it.icon != 0) {
        itemBinding.groupIcon.visibility = View.VISIBLE
        itemBinding.groupIcon.setImageResource(it.icon)
      } else {
        itemBinding.groupIcon.visibility = View.GONE
      }

      // A resource id of 0 means "no title".
      if (it.title != 0) {
        itemBinding.groupTitle.visibility = View.VISIBLE
        itemBinding.groupTitle.text = itemView.context.getString(it.title)
      } else {
        itemBinding.groupTitle.visibility = View.GONE
      }
    } ?: kotlin.run {
      itemBinding.groupIcon.visibility = View.GONE
      itemBinding.groupTitle.visibility = View.GONE
    }
  }
}
