/*
 * Base thumbnail holder: it binds the layout to itself and forwards each row click, as its bound
 * data cast to OpenerCloserVideoModel, into the host's subject.
 */
package app.adapter

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ItemThumbnailBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

abstract class ItemViewHolder(parent: ViewGroup, adapterView: AdapterHost) :
    BindingItemViewHolder(parent, StringIds.itemThumbnail, adapterView) {

    // -----------------------------------------------------------------------------
    // Construction.
    // -----------------------------------------------------------------------------

    init {
        // The cast runs at click time, so it reads whatever data is bound at that moment.
        itemView.clicks().map { data as OpenerCloserVideoModel }
            .subscribe(adapterView.subject)

        (viewDataBinding as ItemThumbnailBinding).setViewModel(this)
    }
}
