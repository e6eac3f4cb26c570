/*
 * For a RetryState item, asks the navigator to refresh; any other item type throws
 * ClassCastException.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Consumer

internal class ProjectRefreshConsumer constructor(
    private val viewModel: ProjectEditorViewModel
) : Consumer<Any> {
    override fun accept(it: Any) {
        (it as RetryState)
        viewModel.navigator.refresh()
    }

}
