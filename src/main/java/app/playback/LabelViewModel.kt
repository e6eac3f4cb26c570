package app.playback

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ItemLabelBinding
import app.ui.subject.SubjectProvider
import blog.selmetec.android.R
import com.jakewharton.rxbinding4.view.clicks

/** A row of an alignment list: its label shows the alignment; a tap sends it to the adapter's subject. */
class LabelViewModel(parent: ViewGroup, adapterView: SubjectProvider) : BindingItemViewHolder(parent, R.layout.text_alignment_item, adapterView) {
    init {
        (viewDataBinding as ItemLabelBinding).setViewModel(this)
        itemView.clicks().map { data as Alignment }.subscribe(adapterView.subject)
    }
}
