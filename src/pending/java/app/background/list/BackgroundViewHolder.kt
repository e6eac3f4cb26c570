package app.background.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import databinding.AssetItemBinding
import resources.ResourceIds
import ue.d_2

class BackgroundViewHolder(
    parent: ViewGroup,
    adapterView: ClickSource
) : BindingItemViewHolder(parent, ResourceIds.assetItem, adapterView) {

    /**
     * The binding gets this holder, not the model; clicks throw unless data is a
     * VirtualBackgroundModel.
     */
    init {
        (viewDataBinding as AssetItemBinding).item = this

        // Each click on the item emits the bound model to the adapter's subject
        d_2.a(itemView)
            .map { data as VirtualBackgroundModel }
            .subscribe(adapterView.getClickSubject())
    }
}
