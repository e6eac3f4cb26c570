/*
 * Binds a ListItemModel into the selectable item layout and forwards clicks on the row's
 * container. The init block subscribes to clicks once per holder. bind casts the item and passes
 * it to bindData. bindData sets every view's state on each call, so a recycled holder keeps
 * nothing from the item it showed before.
 */
package app.listitem

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.list.TypedBindingItemViewHolder
import app.databinding.SelectableItemBaseBinding
import logging.Logger
import res.ColorResourceIds
import res.LayoutResourceIds
import com.jakewharton.rxbinding4.view.clicks

abstract class BaseItemViewHolder(parent: ViewGroup, adapterView: ItemEvents, private val bold: Boolean) :
    TypedBindingItemViewHolder<ListItemModel, SelectableItemBaseBinding>(parent, LayoutResourceIds.selectableItemBase, adapterView) {
  init {
    // Each click reports the holder's current data, which is whatever was bound last. The handler
    // runs before the subject emits, and stream errors go to Logger.
    viewDataBinding.container.clicks()
      .subscribe({
        adapterView.itemClickHandler?.invoke(data)
        adapterView.itemSubject.onNext(data)
      }, Logger::error)
  }

  override fun bind(data: Any) {
    // Anything other than a ListItemModel throws ClassCastException here.
    bindData(data as ListItemModel)
  }

  open fun bindData(data: ListItemModel) {
    // This calls the base class bind directly, not this class's override, so it does not recurse.
    super.bind(data)
      val itemBinding = viewDataBinding
      // An icon value of 0 means the item has no image.
      if (data.icon == 0) {
        itemBinding.thumbnail.visibility = View.GONE
      } else {
          itemBinding.thumbnail.visibility = View.VISIBLE
        itemBinding.thumbnail.setImageResource(data.icon)
      }
      itemBinding.label.visibility = View.VISIBLE
      data.titleText?.let {
        itemBinding.label.text = it
      } ?: kotlin.run { itemBinding.label.setText(data.title) }
      if (data.inProgress) {
        itemBinding.progressBar.visibility = View.VISIBLE
      } else {
        itemBinding.progressBar.visibility = View.GONE
      }

      if (bold) {
        itemBinding.label.setTypeface(itemBinding.label.typeface, Typeface.BOLD)
      }

      data.backgroundTint?.let {
        val filter = PorterDuffColorFilter(
            ContextCompat.getColor(itemView.context, it),
            PorterDuff.Mode.SRC
        )
        itemBinding.container.background.colorFilter = filter
      } ?: kotlin.run {
        // Clearing the filter matters when the holder is reused, because an earlier item's tint
        // would otherwise stay on the background.
        itemBinding.container.background.colorFilter = null
      }

      if (data.bold) {
        itemBinding.label.setTypeface(itemBinding.label.typeface, Typeface.BOLD)
      } else {
        itemBinding.label.setTypeface(itemBinding.label.typeface, Typeface.NORMAL)
      }

      data.textColor?.let {
        itemBinding.label.setTextColor(ContextCompat.getColor(itemView.context, it))
      } ?: run {
        itemBinding.label.setTextColor(ContextCompat.getColor(itemView.context,
            ColorResourceIds.defaultTextColor))
      }
      if (data.selectable) {
        itemBinding.selectButton.visibility = View.VISIBLE
      } else {
          itemBinding.selectButton.visibility = View.GONE
      }
      itemBinding.selectButton.isChecked = data.selected
  }
}
