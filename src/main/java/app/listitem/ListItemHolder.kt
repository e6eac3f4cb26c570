/*
 * Binds list item models into a recycled row of a selectable dialog list. When a holder is built,
 * it subscribes to clicks on the row container. Each click reports the holder's current data to
 * the optional click handler and then to the item subject, so the reported item is whatever was
 * bound last. bindItem sets or resets each view property from the model on every call, so no state
 * from an earlier item stays on the row.
 */
package app.listitem

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.list.TypedBindingItemViewHolder
import app.databinding.ViewListElementInDialogWithSectionBinding
import app.injection.ColorResourceIds
import app.injection.StringIds
import logging.Logger
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer

/**
 * Binds a ListItemModel into the selectable item layout. Every optional property is set or reset
 * on each bind because holders are recycled across items.
 */
abstract class ListItemHolder(parent: ViewGroup, adapterView: ItemEvents, private val boldTitle: Boolean) :
  TypedBindingItemViewHolder<ListItemModel, ViewListElementInDialogWithSectionBinding>(parent, StringIds.view_list_element_in_dialog_with_section, adapterView) {

  /**
   * Reads holder.data when the click happens, not when the subscription is made, so a recycled
   * holder reports its newest item.
   */
  internal class ClickConsumer(
    private val itemEvents: ItemEvents,
    private val holder: ListItemHolder
  ) : Consumer<Unit> {

    override fun accept(it: Unit) {
      // The handler is optional and runs before the subject emits the same item.
      itemEvents.itemClickHandler?.invoke(holder.data)

      itemEvents.itemSubject.onNext(holder.data)
    }
  }

  /**
   * Errors from the click stream are only logged, and the error ends that click subscription.
   */
  internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
      Logger.log(e)
    }
  }

  init {
    viewDataBinding.container.clicks()
      .subscribe(ClickConsumer(adapterView, this), ErrorConsumer)
  }

  open fun bindItem(data: ListItemModel) {
    super.bind(data)

    // Icon
    if (data.icon == 0) {
      // A zero icon resource id means no icon. The view is hidden so a recycled row does not keep
      // the previous item's icon.
      viewDataBinding.icon.visibility = View.GONE
    } else {
      viewDataBinding.icon.setVisibility(View.VISIBLE)
      viewDataBinding.icon.setImageResource(data.icon)
    }

    // Title
    viewDataBinding.subtitleText.setVisibility(View.VISIBLE)
    // titleText, when it is set, is shown instead of title.
    if (data.titleText != null) {
      viewDataBinding.subtitleText.setText(data.titleText)
    } else {
      viewDataBinding.subtitleText.setText(data.title)
    }

    // Progress spinner
    viewDataBinding.progressBar.setVisibility(if (data.inProgress) View.VISIBLE else View.GONE)

    // Bold title
    if (boldTitle) {
      viewDataBinding.subtitleText.setTypeface(
        viewDataBinding.subtitleText.getTypeface(),
        Typeface.BOLD
      )
    }

    // Tint the background if provided
    if (data.backgroundTint != null) {
      val color = PorterDuffColorFilter(
        ContextCompat.getColor(itemView.context, data.backgroundTint),
        PorterDuff.Mode.SRC
      )
      viewDataBinding.container.background.setColorFilter(color)
    } else {
      // Clearing the filter when no tint is given stops an earlier item's tint from staying on a
      // recycled row.
      viewDataBinding.container.background.setColorFilter(null)
    }

    // Bold or normal title depending on the item
    if (data.bold) {
      viewDataBinding.subtitleText
        .setTypeface(viewDataBinding.subtitleText.getTypeface(), Typeface.BOLD)
    } else {
      viewDataBinding.subtitleText
        .setTypeface(viewDataBinding.subtitleText.getTypeface(), Typeface.NORMAL)
    }

    // Text color
    if (data.textColor != null) {
      viewDataBinding.subtitleText.setTextColor(
        ContextCompat.getColor(
          itemView.context,
          data.textColor
        )
      )
    } else {
      // Falls back to the default text color so that a color set for an earlier item is reset.
      viewDataBinding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context, ColorResourceIds.defaultTextColor))
    }

    // Radio button visibility and selection
    if (data.selectable) {
      viewDataBinding.radioButton.setVisibility(View.VISIBLE)
    } else {
      viewDataBinding.radioButton.setVisibility(View.GONE)
    }
    // The checked state is set even when the radio button is hidden, so it always matches the
    // item's selected flag.
    viewDataBinding.radioButton.setChecked(data.selected)
  }
}
