/*
 * Sends row taps to signInSubject with the bound OpenerModel's scene, and thumbnail taps to
 * joinSubject with the whole OpenerModel, cast from data when each click arrives.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.VideoItemBinding
import app.injection.StringIds
import app.scene.model.OpenerModel
import com.jakewharton.rxbinding4.view.clicks

class SceneEditViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BindingItemViewHolder(parent, StringIds.sceneEditItem, adapterView) {
    /**
     * This layout receives the holder through setViewModel, not through setItem as the other
     * binding holders here do.
     */
    init {
        (viewDataBinding as VideoItemBinding).setViewModel(this)
        itemView.clicks()
                .map { (data as OpenerModel).scene }
                .subscribe(adapterView.signInSubject)
        (viewDataBinding as VideoItemBinding).thumbnail
                .clicks()
                .map { data as OpenerModel }
                .subscribe(adapterView.joinSubject)
    }
}
