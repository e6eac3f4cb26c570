package app.ui.subject

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ImageSlideBinding
import app.injection.StringIds
import rxview.ViewClicks

class BackgroundViewHolder(parent: ViewGroup, adapterView: SubjectProvider) :
    BindingItemViewHolder(parent, StringIds.imageSlide, adapterView) {

    private val binding = viewDataBinding as ImageSlideBinding

    init {
        // Each click emits the item bound at click time. Data of another type throws then.
        ViewClicks.clicks(itemView).map { data as BackgroundColorModel }.subscribe(adapterView.subject)
        binding.item = this
    }
}
