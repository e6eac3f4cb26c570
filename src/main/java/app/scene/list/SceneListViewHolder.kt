/*
 * Sends the scene of the bound OpenerModel to signInSubject on each row tap, the same stream
 * SceneEditViewHolder feeds from its row, but with no binding layout.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BaseItemViewHolder
import app.injection.StringIds
import app.scene.model.OpenerModel
import com.jakewharton.rxbinding4.view.clicks

class SceneListViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BaseItemViewHolder(parent, StringIds.sceneListItem, adapterView) {
    init {
        itemView.clicks()
                .map { (data as OpenerModel).scene }
                .subscribe(adapterView.signInSubject)
    }
}
