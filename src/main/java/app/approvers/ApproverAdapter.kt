package app.approvers

import android.view.ViewGroup
import app.binding.list.ItemListAdapter
import approval2.RequestApprovalModel
import io.reactivex.rxjava3.subjects.PublishSubject

/** The approvers picked so far; a row's remove icon publishes its approver on [viewEvents]. */
class ApproverAdapter : ItemListAdapter() {
    val viewEvents: PublishSubject<RequestApprovalModel> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproverViewHolder = ApproverViewHolder(parent, this)
}
