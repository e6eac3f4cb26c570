/*
 * Turns taps on a scene-action row into adapter events, each carrying the SceneActionModel bound
 * at the moment of the tap. Edit-icon taps go to either the input subject or the message subject,
 * depending on the scene's transition, type and selected take. The title, thumbnail and right
 * panel feed the exit subject, and the left panel feeds the message subject.
 */
package app.scene.list

import android.view.View
import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.SceneActionItemBinding
import app.injection.StringIds
import app.scene.model.SceneActionModel
import blog.selmetec.data.database.dao.scene.SceneType
import com.jakewharton.rxbinding4.view.clicks

class SceneActionViewHolder(parent: ViewGroup, adapterView: EventSubjects) :
        BindingItemViewHolder(parent, StringIds.sceneActionLayout, adapterView) {

    init {
        (viewDataBinding as SceneActionItemBinding).setViewModel(this)
        (viewDataBinding as SceneActionItemBinding).controlsGroup.visibility = View.GONE

        // Scenes with a transition, and openers without a take, open the add-scene flow instead
        (viewDataBinding as SceneActionItemBinding).editIcon.clicks().share().run {
            // share() lets both branches below see every tap from one subscription to the icon.
            // The two filters are exact complements, so each tap reaches exactly one subject.
            // Example: an opener with no transition and no take fails the second check here and
            // goes to messageSubject instead.
            filter { (data as SceneActionModel).scene.transition == null }
                    .filter { (data as SceneActionModel).scene.sceneType != SceneType.OPENER || (data as SceneActionModel).scene.selectedTake != null }
                    .map { data as SceneActionModel }
                    .subscribe(adapterView.inputSubject)

            filter { (data as SceneActionModel).scene.transition != null || (data as SceneActionModel).scene.sceneType == SceneType.OPENER && (data as SceneActionModel).scene.selectedTake == null }
                    .map { data as SceneActionModel }
                    .subscribe(adapterView.messageSubject)
        }

        (viewDataBinding as SceneActionItemBinding).titleText.clicks().map { data as SceneActionModel }.subscribe(adapterView.exitSubject)
        (viewDataBinding as SceneActionItemBinding).thumbnailIcon.clicks().map { data as SceneActionModel }.subscribe(adapterView.exitSubject)

        (viewDataBinding as SceneActionItemBinding).leftPanel.clicks().map { data as SceneActionModel }.subscribe(adapterView.messageSubject)
        (viewDataBinding as SceneActionItemBinding).rightPanel.clicks().map { data as SceneActionModel }.subscribe(adapterView.exitSubject)
    }
}
