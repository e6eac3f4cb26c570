/*
 * Takes a ProjectDeleted item and opens the input bottom sheet with LayoutIds.K and a dialog model
 * built from its project.
 */
package app.project.actions

import app.injection.LayoutIds
import io.reactivex.rxjava3.functions.Consumer

class TemplateSheetConsumer(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(item: Any) {
        val project = (item as ProjectDeleted).project
        fragment.navigator.state.navigate(ProjectFragmentDirections.toInputBottomSheet(LayoutIds.K, fragment.buildProjectInputDialogModel(project)))
    }
}
