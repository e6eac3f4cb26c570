/*
 * Image-slide row that binds itself as its layout's item and forwards clicks to the adapter.
 */
package app.ui.subject

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ImageSlideBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

class BackgroundViewHolder(parent: ViewGroup, adapterView: SubjectProvider) :
    BindingItemViewHolder(parent, StringIds.imageSlide, adapterView) {

    private val binding = viewDataBinding as ImageSlideBinding

    init {
        // Each click emits the current data as a BackgroundColorModel into the adapter's shared
        // subject.
        itemView.clicks().map { data as BackgroundColorModel }.subscribe(adapterView.subject)
        binding.setItem(this)
    }
}
