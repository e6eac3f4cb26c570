/*
 * Navigates from the project screen to audio recording for the event's project id. Items other
 * than ProjectSaved make the cast throw.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Consumer

class AudioRecordingNavigator(
    private val viewModel: ProjectEditorViewModel
) : Consumer<Any> {
    override fun accept(it: Any) {
        val event = it as ProjectSaved
        viewModel.navigator.state.navigate(
            ProjectFragmentDirections.actionProjectFragmentToAudioRecordingFragment(event.project.id))
    }
}
