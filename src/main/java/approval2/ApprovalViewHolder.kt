/*
 * Row holder that inflates requestApprovalItem for a RequestApprovalModel and sets itself as the
 * binding's view model, so the layout reads from this holder.
 */
package approval2

import android.view.ViewGroup
import app.binding.list.TypedBindingItemViewHolder
import app.databinding.ViewModelTextBinding
import app.injection.AppResources.LayoutResourceIds

class ApprovalViewHolder(
        parent: ViewGroup,
        adapterView: ApprovalCallbacks
) : TypedBindingItemViewHolder<RequestApprovalModel, ViewModelTextBinding>(
        parent,
        layout = LayoutResourceIds.requestApprovalItem,
        adapterView = adapterView
) {

    init {
        viewDataBinding.setViewModel(this)
    }

}
