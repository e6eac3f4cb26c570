/*
 * Navigates from the project screen to the recovery screen for the scene held in a
 * SceneProjectState.
 */
package app.project.actions

import blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryData
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.functions.Consumer


class RecoveryNavigator(private val fragment: ProjectEditorViewModel) : Consumer<Any> {
    /**
     * The input must be a SceneProjectState or the cast throws; RecoveryRouteFunction subscribes
     * this only for that type. If the project has no orientation, it falls back to LANDSCAPE.
     */
    override fun accept(it: Any) {
        (it as SceneProjectState).let { state ->
            fragment.navigator.state.navigate(
                ProjectFragmentDirections.actionProjectFragmentToRecoveryFragment(
                    RecoveryData(
                        state.scene,
                        state.project.orientation ?: Orientation.LANDSCAPE,
                        false
                    )
                )
            )
        }
    }
}
