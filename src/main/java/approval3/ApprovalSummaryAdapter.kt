/*
 * Builds every row of the approval list as an ApprovalViewHolder, passing this adapter as its
 * host.
 */
package approval3

import android.view.ViewGroup
import app.binding.list.ItemListAdapter

class ApprovalSummaryAdapter : ItemListAdapter(), ApprovalAdapterHost {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalViewHolder {
        return ApprovalViewHolder(parent, this)
    }

}
