package app.ui.holders

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ImageItemBinding3
import app.events2.EventSubjects
import app.injection.AppResources.StringIds

/**
 * Sets this holder as the layout's item; the cast fails if the layout does not produce an
 * ImageItemBinding.
 */
class HeaderHolder(parent: ViewGroup, adapterView: EventSubjects) : BindingItemViewHolder(parent, StringIds.headerItem, adapterView) {
    init {
        (this.viewDataBinding as ImageItemBinding3).setItem(this)
    }
}
