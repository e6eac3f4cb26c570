package app.overlay.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ImageItemBinding4
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

class SymbolViewHolder(parent: ViewGroup, adapterView: OverlayListCallbacks) : BindingItemViewHolder(parent, StringIds.itemSymbol, adapterView) {
    init {
        // This cast throws ClassCastException unless the item layout binds to ImageItemBinding4.
        val binding: ImageItemBinding4 = viewDataBinding as ImageItemBinding4
        binding.setItem(this)

        // Symbol rows expose only delete and row clicks; there is no edit stream.
        binding.delete.clicks()
                .map { data as SymbolModel }
                .subscribe(adapterView.symbolDeleteClicks)

        itemView.clicks()
                .map { data as SymbolModel }
                .subscribe(adapterView.symbolClicks)
    }
}
