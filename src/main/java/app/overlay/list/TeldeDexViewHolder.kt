/*
 * Builds a TeldeDex row from the StringIds.itemTeldeDex layout and binds itself as the item. It
 * routes row, delete and edit clicks to the adapter's three TeldeDex subjects.
 */
package app.overlay.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ItemImageTextBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

class TeldeDexViewHolder(parent: ViewGroup, adapterView: OverlayListCallbacks) : BindingItemViewHolder(parent, StringIds.itemTeldeDex, adapterView) {
    init {
        val binding: ItemImageTextBinding = viewDataBinding as ItemImageTextBinding
        binding.setItem(this)
        // data is read at click time, so a recycled holder reports the model it currently shows.
        itemView.clicks()
                .map { data as TeldeDexModel }
                .subscribe(adapterView.teldeDexClicks)

        binding.delete.clicks()
                .map { data as TeldeDexModel }
                .subscribe(adapterView.teldeDexDeleteClicks)

        binding.edit.clicks()
                .map { data as TeldeDexModel }
                .subscribe(adapterView.teldeDexEditClicks)
    }
}
