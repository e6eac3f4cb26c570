/*
 * Sends row taps to signUpSubject with the bound CloserModel's scene, and thumbnail taps to
 * licenceSubject with the whole CloserModel, read from data when each click happens.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.CloserItemBinding
import app.injection.StringIds
import app.scene.model.CloserModel
import com.jakewharton.rxbinding4.view.clicks

class OptionsViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BindingItemViewHolder(parent, StringIds.optionsItem, adapterView) {
    /**
     * The holder itself is set as the layout's item variable.
     */
    init {
        (viewDataBinding as CloserItemBinding).setItem(this)
        itemView.clicks()
                .map { (data as CloserModel).scene }
                .subscribe(adapterView.signUpSubject)
        (viewDataBinding as CloserItemBinding).thumbnail
                .clicks()
                .map { data as CloserModel }
                .subscribe(adapterView.licenceSubject)
    }
}
