/*
 * Navigates to the virtual background destination, passing the camera fragment id plus the
 * selection's sceneId and orientation as VirtualBackgroundData.
 */
package app.camera3

import app.injection.LayoutIds
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData
import io.reactivex.rxjava3.functions.Consumer

class BackgroundResultConsumer(private val viewModel: CameraSceneViewModel) : Consumer<SceneSelection> {
    override fun accept(sceneSelect: SceneSelection) {
        viewModel.navigator.getState().navigate(MainNavDirections.toVirtualBackground(LayoutIds.camera_fragment, VirtualBackgroundData(sceneSelect.sceneId, sceneSelect.orientation)))
    }
}
