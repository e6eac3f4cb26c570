/*
 * Base for the positional music rows: binds itself as the radio-item layout's item and sends each
 * click, as the bound MusicModel, into the adapter's shared subject.
 */
package ui.music

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.RadioItemBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

abstract class MusicViewHolder constructor(parent: ViewGroup, adapterView: SubjectSource)
    : BindingItemViewHolder(parent, StringIds.radioItem, adapterView) {
    private val binding: RadioItemBinding = viewDataBinding as RadioItemBinding

    init {
        binding.setItem(this)

        itemView.clicks().map { data as MusicModel }.subscribe(adapterView.subject)
    }
}
