/*
 * Holder for non-image recovery rows, using the video item layout. Clicks emit the
 * RecoveryAssetModel bound at that moment into the adapter's subject. bind casts the data and
 * routes it through bindAsset to the base bind.
 */
package app.rx.clicks

import app.ui.subject.SubjectProvider
import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ImageOnlyBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

public class VideoViewHolder(parent: ViewGroup, adapterView: SubjectProvider) :
    BindingItemViewHolder(parent, StringIds.recoveryVideoItem, adapterView) {

    init {
        itemView.clicks()
            .map { data as RecoveryAssetModel }
            .subscribe(adapterView.subject)

        (viewDataBinding as ImageOnlyBinding).setItem(this)
    }

    public override fun bind(data: Any) {
        // Data that is not a RecoveryAssetModel fails this cast with ClassCastException before the
        // base bind runs.
        bindAsset(data as RecoveryAssetModel)
    }

    public fun bindAsset(data: RecoveryAssetModel) {
        super.bind(data)
    }
}
