/*
 * Binds one picked approver row and forwards taps on its image to the adapter's viewEvents
 * subject.
 */
package app.approvers

import android.view.ViewGroup
import app.binding.list.TypedBindingItemViewHolder
import app.databinding.ImageTextBinding
import approval2.RequestApprovalModel
import blog.selmetec.android.R
import com.jakewharton.rxbinding4.view.clicks

/** One picked approver: its address, and an icon that removes it. */
class ApproverViewHolder(parent: ViewGroup, adapter: ApproverAdapter) :
    TypedBindingItemViewHolder<RequestApprovalModel, ImageTextBinding>(parent, R.layout.add_approvers_item, adapter) {
    init {
        viewDataBinding.setViewModel(this)
        // data is read at tap time, so a recycled holder reports the approver it currently shows.
        viewDataBinding.image.clicks().map { data as RequestApprovalModel }.subscribe(adapter.viewEvents)
    }
}
