package app.feed

import android.view.ViewGroup
import blog.selmetec.android.R
import app.scene2.SubjectProvider
import app.binding.list.BindingItemViewHolder
import app.databinding.ThumbnailBinding
import com.jakewharton.rxbinding4.view.clicks

/**
 * View holder for the item
 */
class ItemViewHolder(parent: ViewGroup, adatapterView: SubjectProvider) : BindingItemViewHolder(
    parent, R.layout.lut_item, adatapterView
) {

    init {

        // Set this viewHolder as the ViewModel
        (viewDataBinding as ThumbnailBinding).setViewModel(this)

        val view = itemView

        // Forward clicks on the item to the adapter's subject
        view.clicks().map { data as LutItem }.subscribe(adatapterView.subject)
    }
}
