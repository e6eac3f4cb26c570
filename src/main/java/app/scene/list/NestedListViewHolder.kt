/*
 * Shows a ConsentsModel as a nested list: each bind passes the model's consents to the inner
 * ConsentAdapter attached to the recycler.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.consent.adapter.ConsentAdapter
import app.databinding.ListWithEmptyTextBinding
import app.injection.StringIds
import app.scene.model.ConsentsModel

class NestedListViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BindingItemViewHolder(parent, StringIds.nestedListItem, adapterView) {
    /**
     * Declared above init so it already exists when init attaches it; Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val adapter = ConsentAdapter(adapterView)

    init {
        (viewDataBinding as ListWithEmptyTextBinding).recycler.adapter = adapter
    }

    override fun bind(data: Any) {
        bindData(data as ConsentsModel)
    }

    fun bindData(data: ConsentsModel) {
        super.bind(data)
        adapter.items = data.consents.toMutableList<Any>()
    }
}
