package app.background.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.SelmetecImageBinding
import com.jakewharton.rxbinding4.view.clicks
import resources.ResourceIds

class BackgroundViewHolder(
    parent: ViewGroup,
    adapterView: ClickSource
) : BindingItemViewHolder(parent, ResourceIds.assetItem, adapterView) {

    /**
     * The binding gets this holder, not the model; clicks throw unless data is a
     * VirtualBackgroundModel.
     */
    init {
        (viewDataBinding as SelmetecImageBinding).setItem(this)

        // Each click on the item emits the bound model to the adapter's subject
        itemView.clicks()
            .map { data as VirtualBackgroundModel }
            .subscribe(adapterView.getClickSubject())
    }
}
