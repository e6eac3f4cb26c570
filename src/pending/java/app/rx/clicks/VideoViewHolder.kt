package app.rx.clicks

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ImageOnlyBinding
import app.injection.StringIds
import rxview.ViewClicks

public class VideoViewHolder(parent: ViewGroup, adapterView: SubjectProvider) :
    BindingItemViewHolder(parent, StringIds.recoveryVideoItem, adapterView) {

    init {
        // data is read at click time, so a recycled holder emits the item it currently shows.
        ViewClicks.clicks(itemView)
            .map { data as RecoveryAssetModel }
            .subscribe(adapterView.subject)

        (viewDataBinding as ImageOnlyBinding).item = this
    }

    /**
     * Only a RecoveryAssetModel can be bound; anything else throws ClassCastException.
     */
    public override fun bind(data: Any) {
        bindAsset(data as RecoveryAssetModel)
    }

    public fun bindAsset(data: RecoveryAssetModel) {
        super.bind(data)
    }
}
