/*
 * Opens the input bottom sheet dialog for a deleted project, using the view model's dialog model
 * with its subheading replaced by the input hint string.
 */
package app.project.actions

import app.injection.AppResources
import io.reactivex.rxjava3.functions.Consumer

class InputDialogNavigator(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // Throws ClassCastException unless given ProjectDeleted, the only type InputDialogTrigger
        // forwards here.
        val deleted = it as ProjectDeleted
        val navController = fragment.navigator.state

        val action = ProjectFragmentDirections.actionProjectFragmentToInputBottomSheetDialogFragment(
                AppResources.LayoutIds.inputBottomSheet,
                fragment
                        .buildProjectInputDialogModel(deleted.project)
                        .copy(subheading = fragment.context.getString(AppResources.StringIds2.inputHint))

        )
        navController.navigate(action)
    }
}
