/*
 * Renders the first row of a group. It sets a fixed top-item background once at creation. When the
 * item has a group, it also shows that group's icon and title as a heading above the content that
 * ListItemHolder binds.
 */
package app.listitem

import android.view.View
import android.view.ViewGroup
import app.databinding.ViewListElementInDialogWithSectionBinding
import app.injection.DrawableResourceIds

class FirstItemViewHolder(parent: ViewGroup, adapterView: ItemEvents, bold: Boolean) :
    ListItemHolder(parent, adapterView, bold) {

  init {
    viewDataBinding.container.background = itemView.resources.getDrawable(
        DrawableResourceIds.bgFirstItem, itemView.context.theme)
  }

  override fun bind(data: Any) {
    bindItem(data as ListItemModel)
  }

  override fun bindItem(data: ListItemModel) {
    super.bindItem(data)
    val itemBinding = viewDataBinding

    // A group icon or title of 0 hides that view. An item with no group hides both views, so a
    // recycled row loses any heading it showed before.
    data.group?.let {
      if (it.icon != 0) {
        itemBinding.checkIcon.visibility = View.VISIBLE
        itemBinding.checkIcon.setImageResource(it.icon)
      } else {
        itemBinding.checkIcon.visibility = View.GONE
      }

      if (it.title != 0) {
        itemBinding.titleText.visibility = View.VISIBLE
        itemBinding.titleText.text = itemView.context.getString(it.title)
      } else {
        itemBinding.titleText.visibility = View.GONE
      }
    } ?: kotlin.run {
      itemBinding.checkIcon.visibility = View.GONE
      itemBinding.titleText.visibility = View.GONE
    }
  }
}
