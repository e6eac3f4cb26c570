package app.listitem

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.list.BindingItemViewHolder
import app.databinding.SelectableItemBaseBinding
import logging.Logger
import res.ColorResourceIds
import res.LayoutResourceIds
import viewevents.clicks

abstract class BaseItemViewHolder(parent: ViewGroup, adapterView: ItemEvents, private val bold: Boolean) :
    BindingItemViewHolder(parent, LayoutResourceIds.selectableItemBase, adapterView) {
  /**
   * The click passes the item that was bound last, so each emission reflects the current recycled
   * content.
   */
  init {
    (binding as SelectableItemBaseBinding).itemContainer.clicks()
      .subscribe({
        adapterView.itemClickHandler?.invoke(data)
        adapterView.itemSubject.onNext(data)
      }, Logger::error)
  }

  override fun bind(data: Any?) {
    bindData(data as ListItemModel)
  }

  /**
   * Every view is set on each bind because the holder is recycled and would otherwise show stale
   * state.
   */
  open fun bindData(data: ListItemModel) {
    super.bind(data)
      val itemBinding = binding as SelectableItemBaseBinding
      if (data.icon == 0) {
        itemBinding.itemIcon.visibility = View.GONE
      } else {
          itemBinding.itemIcon.visibility = View.VISIBLE
        itemBinding.itemIcon.setImageResource(data.icon)
      }
      itemBinding.itemTitle.visibility = View.VISIBLE
      data.titleText?.let {
        itemBinding.itemTitle.text = it
      } ?: kotlin.run { itemBinding.itemTitle.setText(data.title) }
      if (data.inProgress) {
        itemBinding.itemProgress.visibility = View.VISIBLE
      } else {
        itemBinding.itemProgress.visibility = View.GONE
      }

      if (bold) {
        itemBinding.itemTitle.setTypeface(itemBinding.itemTitle.typeface, Typeface.BOLD)
      }

      // SRC fills the background with the tint. The filter is cleared when there is no tint so a
      // recycled tint does not remain.
      data.backgroundTint?.let {
        val filter = PorterDuffColorFilter(
            ContextCompat.getColor(itemView.context, it),
            PorterDuff.Mode.SRC
        )
        itemBinding.itemContainer.background.colorFilter = filter
      } ?: kotlin.run {
        itemBinding.itemContainer.background.colorFilter = null
      }

      if (data.bold) {
        itemBinding.itemTitle.setTypeface(itemBinding.itemTitle.typeface, Typeface.BOLD)
      } else {
        itemBinding.itemTitle.setTypeface(itemBinding.itemTitle.typeface, Typeface.NORMAL)
      }

      // Without a colour, the default colour is set again so a previous item's colour does not
      // carry over.
      data.textColor?.let {
        itemBinding.itemTitle.setTextColor(ContextCompat.getColor(itemView.context, it))
      } ?: run {
        itemBinding.itemTitle.setTextColor(ContextCompat.getColor(itemView.context,
            ColorResourceIds.defaultTextColor))
      }
      if (data.selectable) {
        itemBinding.itemCheckbox.visibility = View.VISIBLE
      } else {
          itemBinding.itemCheckbox.visibility = View.GONE
      }
      // The checked state is set even while hidden, so a recycled holder never shows an old check.
      itemBinding.itemCheckbox.isChecked = data.selected
  }
}
