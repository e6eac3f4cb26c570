/*
 * Navigates from the project screen to project settings for the event's project id. Items other
 * than ProjectOpened make the cast throw.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Consumer

class ProjectSettingsNavigator(
    private val viewModel: ProjectEditorViewModel
) : Consumer<Any> {
    override fun accept(it: Any) {
        val event = it as ProjectOpened
        viewModel.navigator.state.navigate(
            ProjectFragmentDirections.actionProjectFragmentToProjectSettingsFragment(event.project.id))
    }
}
