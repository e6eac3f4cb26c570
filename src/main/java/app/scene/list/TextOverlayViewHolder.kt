/*
 * Binds a text-overlay row whose taps send Unit, with no item data, to webSubject. SceneAdapter
 * exposes that subject through yieldEvents().
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.ItemIconBinding
import app.injection.StringIds
import com.jakewharton.rxbinding4.view.clicks

class TextOverlayViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BindingItemViewHolder(parent, StringIds.textOverlayLayout, adapterView) {

    init {
        (viewDataBinding as ItemIconBinding).setViewModel(this)

        itemView.clicks()
                .map { }
                .subscribe(adapterView.webSubject)
    }
}
