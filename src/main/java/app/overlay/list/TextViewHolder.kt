/*
 * Builds a text row from the StringIds.itemText layout and sets itself as the binding's view
 * model. It forwards row, edit and delete clicks, each carrying the current TextModel, to the
 * adapter's text subjects.
 */
package app.overlay.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.IconLabelBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

class TextViewHolder(parent: ViewGroup, adapterView: OverlayListCallbacks) : BindingItemViewHolder(parent, StringIds.itemText, adapterView) {
    init {
        // Throws ClassCastException unless the layout binds to IconLabelBinding.
        val binding: IconLabelBinding = viewDataBinding as IconLabelBinding
        binding.setViewModel(this)
        itemView.clicks()
                .map { data as TextModel }
                .subscribe(adapterView.textClicks)

        binding.edit.clicks()
                .map { data as TextModel }
                .subscribe(adapterView.textEditClicks)

        binding.delete.clicks()
                .map { data as TextModel }
                .subscribe(adapterView.textDeleteClicks)
    }
}
