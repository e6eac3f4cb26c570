/*
 * Holder for a font row. The binding gets the holder, and clicks emit the bound FontFamilyModel
 * into the adapter's subject. Each bind also sets the name view's typeface from the model's font,
 * so every name is drawn in its own face.
 */
package app.rx.signals

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.AbstractFontItemBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks
import signals.SubjectProvider

public class FontViewHolder(parent: ViewGroup, adapterView: SubjectProvider) :
    BindingItemViewHolder(parent, StringIds.fontFamilyItem, adapterView) {

    init {
        (viewDataBinding as AbstractFontItemBinding).setItem(this)
        itemView.clicks()
            .map { data as FontFamilyModel }
            .subscribe(adapterView.subject)
    }

    public override fun bind(data: Any) {
        bindModel(data as FontFamilyModel)
    }

    public fun bindModel(data: FontFamilyModel) {
        super.bind(data)
        (viewDataBinding as AbstractFontItemBinding).fontNameView.typeface = data.font.getTypeface()
    }
}
