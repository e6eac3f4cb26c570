package approval2

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ViewModelTextBinding
import app.injection.AppResources.LayoutResourceIds

class ApprovalViewHolder(
        parent: ViewGroup,
        adapterView: ApprovalCallbacks
) : BindingItemViewHolder<RequestApprovalModel, ApprovalCallbacks>(
        parent,
        layout = LayoutResourceIds.requestApprovalItem,
        adapterView = adapterView
) {

    /**
     * The cast requires requestApprovalItem to inflate a ViewModelTextBinding, otherwise it throws
     * ClassCastException. The holder binds itself as the view model.
     */
    init {
        (viewDataBinding as ViewModelTextBinding).setViewModel(this)
    }

}
