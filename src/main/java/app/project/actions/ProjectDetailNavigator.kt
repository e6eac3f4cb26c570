/*
 * Navigates from the project screen to the users screen, using the project id of a ProjectOpened
 * value.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Consumer

class ProjectDetailNavigator(private val viewModel: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        viewModel.navigator.state.navigate(ProjectFragmentDirections.actionProjectFragmentToUsersFragment((it as ProjectOpened).project.id))
    }
}
