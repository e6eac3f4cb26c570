/*
 * Holder for image rows in the recovery list. Each click is mapped to the RecoveryAssetModel bound
 * at that moment and pushed into the adapter's shared subject, and the item binding is given the
 * holder itself.
 */
package app.rx.clicks

import app.ui.subject.SubjectProvider
import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ImageItemBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

public class ImageViewHolder(parent: ViewGroup, adapterView: SubjectProvider) :
    BindingItemViewHolder(parent, StringIds.recoveryImageItem, adapterView) {

    init {
        itemView.clicks()
            .map { data as RecoveryAssetModel }
            .subscribe(adapterView.subject)

        (viewDataBinding as ImageItemBinding).setItem(this)
    }
}
