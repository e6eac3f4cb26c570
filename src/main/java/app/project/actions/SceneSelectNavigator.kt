/*
 * Navigates to scene selection for an opened project, passing its id and null in SceneSelectData;
 * an item that is not a ProjectOpened makes the cast throw.
 */
package app.project.actions

import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData
import io.reactivex.rxjava3.functions.Consumer

class SceneSelectNavigator(
    private val editor: ProjectEditorViewModel
) : Consumer<Any> {

    override fun accept(it: Any) {
        val project = it as ProjectOpened
        val nav = editor.navigator.state
        val action = ProjectFragmentDirections.toSceneSelect(SceneSelectData(project.project.id, null))
        nav.navigate(action)
    }
}
