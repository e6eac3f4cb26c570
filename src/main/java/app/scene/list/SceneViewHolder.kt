/*
 * Binds itself as the layout's item and, on each row tap, sends the scene of the currently bound
 * SceneModel to tapSubject.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.DefaultSceneItemBinding
import app.injection.StringIds
import app.scene.model.SceneModel
import com.jakewharton.rxbinding4.view.clicks

class SceneViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BindingItemViewHolder(parent, StringIds.sceneItem, adapterView) {
    init {
        (viewDataBinding as DefaultSceneItemBinding).setItem(this)
        itemView.clicks()
                .map { (data as SceneModel).scene }
                .subscribe(adapterView.tapSubject)
    }
}
