/*
 * Turns taps on a row into scene events: a tap anywhere on the row goes to tapSubject, a tap on
 * imageView goes to backSubject and a tap on coverImage goes to refreshSubject, each carrying the
 * scene of the bound BRoleSceneModel.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.CardItemBinding
import app.injection.StringIds
import app.scene.model.BRoleSceneModel
import com.jakewharton.rxbinding4.view.clicks

class BackOptionsViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BindingItemViewHolder(parent, StringIds.backOptionsItem, adapterView) {
    init {
        (viewDataBinding as CardItemBinding).setItem(this)
        // The cast runs when the click happens, so each event uses whatever data the recycled
        // holder shows at that moment.
        itemView.clicks()
                .map { (data as BRoleSceneModel).scene }
                .subscribe(adapterView.tapSubject)
        (viewDataBinding as CardItemBinding).imageView
                .clicks()
                .map { (data as BRoleSceneModel).scene }
                .subscribe(adapterView.backSubject)
        (viewDataBinding as CardItemBinding).coverImage
                .clicks()
                .map { (data as BRoleSceneModel).scene }
                .subscribe(adapterView.refreshSubject)
    }
}
