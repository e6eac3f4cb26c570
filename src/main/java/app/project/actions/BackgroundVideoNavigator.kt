/*
 * Navigates from the project screen to the background video screen for a scene and its project,
 * passing both in a BackgroundVideoData argument.
 */
package app.project.actions

import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.functions.Consumer

class BackgroundVideoNavigator(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        // Throws ClassCastException unless given a SceneProjectState, the only type
        // BackgroundVideoTrigger forwards here.
        val projectState = it as SceneProjectState
        val navController = fragment.navigator.state

        // A project with no orientation falls back to LANDSCAPE.
        val action = ProjectFragmentDirections.actionProjectFragmentToBackgroundVideoFragment(
                BackgroundVideoData(projectState.scene, projectState.project.orientation
                        ?: Orientation.LANDSCAPE, false)
        )
        navController.navigate(action)
    }
}
