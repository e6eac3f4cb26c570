package app.feed

import android.view.ViewGroup
import app.R
import app.binding.list.BindingItemViewHolder
import app.databinding.ThumbnailBinding
import com.jakewharton.rxbinding4.view.clicks

/**
 * View holder for the item
 */
class ItemViewHolder(parent: ViewGroup, adatapterView: ErrorChange) : BindingItemViewHolder(
    parent, R.layout.lut_item, adatapterView
) {

    init {

        // Set this viewHolder as the ViewModel
        (viewDataBinding as ThumbnailBinding).viewModel = this

        val view = itemView

        // Forward clicks on the item to the adapter's subject
        view.clicks().map { model as ErrorChange2 }.subscribe(adatapterView.subject)
    }
}
