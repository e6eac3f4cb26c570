package app.events4

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.CollaborationSelectSceneBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

/**
 * The binding for this layout must be CollaborationSelectSceneBinding, or the cast in init throws at
 * construction.
 */
class SelectSceneViewHolder(parent: ViewGroup, adapterView: PublishSubjectHolder)
    : BindingItemViewHolder(parent, StringIds.selectSceneItem, adapterView) {

    init {
        (viewDataBinding as CollaborationSelectSceneBinding).setItem(this)

        // Each click on the item emits its model to the adapter's subject
        itemView.clicks()
                .map { data as SelectSceneModel }
                .subscribe(adapterView.subject)
    }
}
