/*
 * Renders one background-video row through data binding and reports taps on it as that row's
 * model.
 */
package app.background

import android.view.ViewGroup
import app.R
import app.binding.list.BindingItemViewHolder
import app.databinding.BackgroundVideoItemBinding
import com.jakewharton.rxbinding4.view.clicks

class BackgroundVideoViewHolder(
    parent: ViewGroup,
    adapterView: BackgroundVideoAdapterContract,
) : BindingItemViewHolder(parent, R.layout.background_video_list_item, adapterView) {

    init {
        // Each click reads the holder's current data, so the emitted model reflects the latest
        // bind, and feeds it into the adapter's shared subject.
        itemView.clicks()
            .map { data as BackgroundVideoModel }
            .subscribe(adapterView.clickSubject)
        (viewDataBinding as BackgroundVideoItemBinding).setItem(this)
    }

    public override fun bind(model: Any) {
        super.bind(model)
    }
}
