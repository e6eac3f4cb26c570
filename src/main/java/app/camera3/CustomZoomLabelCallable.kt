/*
 * Sets the camera zoom from zoomLevel and returns that level with a formatted label.
 */
package app.camera3

import app.injection.StringIds2
import java.util.concurrent.Callable

internal class CustomZoomLabelCallable(private val zoomLevel: Int, private val viewModel: CameraSceneViewModel) : Callable<ZoomLevelState> {
    override fun call(): ZoomLevelState {
        // Scales zoomLevel by one hundredth of getMaxZoom, then clamps the result to between 1 and
        // the maximum: with a maximum of 8, level 50 gives 4.0, level 0 gives 1.0 and level 200
        // gives 8.0.
        val itemZoom = (zoomLevel.toFloat() * (viewModel.customCamera.getMaxZoom() / 100).toFloat()).coerceAtLeast(1.0f)
        val itemZoomMax = itemZoom.coerceAtMost(viewModel.customCamera.getMaxZoom())
        viewModel.customCamera.setZoom(zoomLevel.toFloat())
        return ZoomLevelState(zoomLevel, String.format(viewModel.context.getString(StringIds2.zoom_value_format), itemZoomMax))
    }
}
