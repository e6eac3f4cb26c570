/*
 * Builds a symbol row from the StringIds.itemSymbol layout and binds itself as the row's item. It
 * forwards clicks on the row and on its delete button into the adapter's symbol subjects.
 */
package app.overlay.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.SymbolTimelineItemBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

class SymbolViewHolder(parent: ViewGroup, adapterView: OverlayListCallbacks) : BindingItemViewHolder(parent, StringIds.itemSymbol, adapterView) {
    init {
        // This cast throws ClassCastException unless the item layout binds to SymbolTimelineItemBinding.
        val binding: SymbolTimelineItemBinding = viewDataBinding as SymbolTimelineItemBinding
        binding.setItem(this)

        // The cast runs at each click, so the event carries whatever model the holder has at that
        // moment.
        binding.delete.clicks()
                .map { data as SymbolModel }
                .subscribe(adapterView.symbolDeleteClicks)

        itemView.clicks()
                .map { data as SymbolModel }
                .subscribe(adapterView.symbolClicks)
    }
}
