/*
 * Opens the input bottom sheet for an opened project, passing AppResources.LayoutIds.J and the
 * dialog model the editor builds; the item must be a ProjectOpened.
 */
package app.project.actions

import app.injection.AppResources
import io.reactivex.rxjava3.functions.Consumer

class ProjectSelectedNavigator(
    private val editor: ProjectEditorViewModel
) : Consumer<Any> {

    override fun accept(it: Any) {
        val project = it as ProjectOpened
        val nav = editor.navigator.state
        val action = ProjectFragmentDirections.toInputBottomSheet(
                AppResources.LayoutIds.J,
                editor.buildProjectInputDialogModel(project.project)
        )
        nav.navigate(action)
    }
}
