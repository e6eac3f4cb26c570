/*
 * Binds a scene card and sends its gestures to the adapter. A tap on the card sends the bound
 * scene to tapSubject, a long press sends this holder itself to passwordSubject, and a tap on the
 * preview image sends the scene to backSubject.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.CardPreviewBinding
import app.injection.StringIds
import app.scene.model.SceneModel
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks

class SceneViewHolder2(parent: ViewGroup, adapterView: EventSubjects)
        : BindingItemViewHolder(parent, StringIds.sceneLayout, adapterView) {

    init {
        (viewDataBinding as CardPreviewBinding).setViewModel(this)

        itemView.clicks()
                .map { (data as SceneModel).scene }
                .subscribe(adapterView.tapSubject)

        itemView.longClicks()
                .map { this }
                .subscribe(adapterView.passwordSubject)

        (viewDataBinding as CardPreviewBinding).previewImage.clicks()
                .map { (data as SceneModel).scene }
                .subscribe(adapterView.backSubject)
    }
}
