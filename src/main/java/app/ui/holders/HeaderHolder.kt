package app.ui.holders

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ItemSmartTemplateSectionBinding
import app.events2.EventSubjects
import app.injection.AppResources.StringIds

/**
 * Sets this holder as the layout's item; the cast fails if the layout does not produce an
 * ItemSmartTemplateSectionBinding.
 */
class HeaderHolder(parent: ViewGroup, adapterView: EventSubjects) : BindingItemViewHolder(parent, StringIds.headerItem, adapterView) {
    init {
        (this.viewDataBinding as ItemSmartTemplateSectionBinding).setItem(this)
    }
}
