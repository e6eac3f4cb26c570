/*
 * Navigates from the project screen to audio recording for the opened project's id.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Consumer

class AudioRecordingNavigator(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    /**
     * The input must be a ProjectOpened or the cast throws; AudioRecordingRouteFunction subscribes
     * this only for that type.
     */
    override fun accept(it: Any) {
        (it as ProjectOpened).let { opened ->
            fragment.navigator.state.navigate(
                ProjectFragmentDirections.actionProjectFragmentToAudioRecordingFragment(opened.project.id)
            )
        }
    }
}
