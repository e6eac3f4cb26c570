/*
 * Sends the scene of the bound CloserModel to signUpSubject on each row tap, using no binding
 * layout and no thumbnail stream.
 */
package app.scene.list

import android.view.ViewGroup
import app.binding.list.BaseItemViewHolder
import app.injection.StringIds
import app.scene.model.CloserModel
import com.jakewharton.rxbinding4.view.clicks

class SceneCardViewHolder(parent: ViewGroup, adapterView: EventSubjects)
    : BaseItemViewHolder(parent, StringIds.sceneCardItem, adapterView) {
    init {
        itemView.clicks()
                .map { (data as CloserModel).scene }
                .subscribe(adapterView.signUpSubject)
    }
}
