/*
 * Binds one background image row and forwards its clicks to the adapter's subject.
 */
package app.background2

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.BaseImageBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

class BackgroundImageViewHolder(
    parent: ViewGroup,
    adapterView: ProgressSubjects
): BindingItemViewHolder(parent, StringIds.base_image, adapterView) {

    /**
     * A click throws if the bound data is not a BackgroundImageModel, and the binding gets this
     * holder as its view model.
     */
    init {
        /* Observers */
        itemView.clicks()
            .map { data as BackgroundImageModel }
            .subscribe(adapterView.getSubject())
        (viewDataBinding as BaseImageBinding).setViewModel(this)
    }
}
