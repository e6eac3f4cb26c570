/*
 * Binds one SymbolModel to the symbol_item layout and loads its image from the asset's local file.
 * SVG symbols go through the adapter's shared Glide builder, and all other symbols go through
 * Picasso. Clicks on the row are mapped to the bound model and pushed into the adapter's subject.
 */
package app.events3

import android.graphics.drawable.PictureDrawable
import android.view.ViewGroup
import app.R
import app.binding.list.BindingItemViewHolder
import app.databinding.ImageLayoutBinding
import com.jakewharton.rxbinding4.view.clicks
import com.bumptech.glide.RequestBuilder
import com.squareup.picasso.Picasso

class SymbolViewHolder(parent: ViewGroup, adapterView: SubjectProvider, private val glideRequestBuilder: RequestBuilder<PictureDrawable>) : BindingItemViewHolder(parent, R.layout.symbol_item, adapterView) {

    init {
        val binding = viewDataBinding as ImageLayoutBinding
        binding.setItem(this)

        val clicks = itemView.clicks()
        // The lambda reads data at each click rather than once, so after the holder is rebound a
        // click reports the newer item.
        val symbols = clicks.map { _ -> data as SymbolModel }
        symbols.subscribe(adapterView.subject)
    }

    override fun bind(data: Any) {
        bindSymbol(data as SymbolModel)
    }

    fun bindSymbol(data: SymbolModel) {
        super.bind(data)

        // isSvg picks the loader: Glide decoding to PictureDrawable for vector files, Picasso for
        // everything else.
        if (data.symbol.isSvg) {
            glideRequestBuilder.load(data.symbol.asset?.localFile)
                    .clone()
                    .into((viewDataBinding as ImageLayoutBinding).imageView)
        } else {
            Picasso.with(itemView.context)
                    .load(data.symbol.asset?.localFile)
                    .into((viewDataBinding as ImageLayoutBinding).imageView)
        }
    }
}
