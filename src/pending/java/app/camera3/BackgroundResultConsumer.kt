package app.camera3

import app.injection.LayoutIds
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData
import io.reactivex.rxjava3.functions.Consumer

/**
 * Opens the virtual background screen for the selected scene.
 */
class BackgroundResultConsumer(private val viewModel: CameraSceneViewModel) : Consumer<Result.SceneSelection> {
    override fun accept(sceneSelect: Result.SceneSelection) {
        // Passes camera_fragment as the layout id, plus the selection's scene id and orientation.
        CameraSceneViewModel.getNavigator(viewModel).getNavController().navigate(MainNavDirections.toVirtualBackground(LayoutIds.camera_fragment, VirtualBackgroundData(sceneSelect.getSceneId(), sceneSelect.getOrientation())))
    }
}
