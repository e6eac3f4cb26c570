/*
 * Creates an ApprovalViewHolder for every viewType and passes itself in as the ApprovalCallbacks.
 */
package approval2

import android.view.ViewGroup
import app.binding.list.ItemListAdapter

class ApprovalAdapter : ItemListAdapter(), ApprovalCallbacks {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalViewHolder {
        return ApprovalViewHolder(parent, this)
    }

}
