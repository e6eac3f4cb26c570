/*
 * Pops the navigator's back stack whenever an item arrives, whatever its value.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Consumer

internal class ReloadConsumer(private val viewModel: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        viewModel.navigator.state.popBackStack()
    }
}
