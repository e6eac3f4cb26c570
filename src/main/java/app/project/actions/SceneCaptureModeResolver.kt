/*
 * For a scene, emits one state per user from the current-user provider: SceneVisibilityChanged
 * with the camera2 support flag once support has been checked, otherwise SceneRemoved.
 */
package app.project.actions

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a scene to a state depending on whether the user's camera2 support was checked.
 */
class SceneCaptureModeResolver(
    private val projectFragment: ProjectEditorViewModel,
) :
    Function<Scene, ObservableSource<out Any>> {

    override fun apply(scene: Scene): ObservableSource<out Any> {
        // The provider result is cast to Observable; a non-Observable value throws here, when
        // apply runs.
        return (projectFragment.currentUserProvider.get() as Observable<User>).map { user: User ->
            if (user.camera2SupportChecked) {
                val supported = user.camera2Supported
                SceneVisibilityChanged(scene, supported)
            } else SceneRemoved(scene)
        }
    }
}
