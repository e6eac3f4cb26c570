/*
 * Builds the NavDirections the scene editor navigates with. The trim, LUT and overlay routes share
 * the private Route class, which carries only the scene id, and the bottom sheet carries a request
 * id and its data. The remaining routes return what the project graph's and main graph's direction
 * builders give, so their action ids and argument keys are set there, not here.
 */
package app.fenvotra

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import blog.selmetec.android.R
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorData
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageData
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData
import app.project.actions.ProjectFragmentDirections
import blog.selmetec.data.common.ObjectIdParcelable

/** The scene editor's routes in the project graph (written from the scene editor's calls). */
object FenvoTraFragmentDirections {
    /**
     * Every Route puts its scene id under the key "scene_id", so each destination reached through
     * it must read that key.
     */
    private class Route(override val actionId: Int, sceneId: ObjectIdParcelable) : NavDirections {
        /**
         * Built once per Route; each call of a route function makes a new Route and so a fresh
         * Bundle.
         */
        override val arguments = bundleOf("scene_id" to sceneId)
    }

    /**
     * If the current destination has no action with this id, NavController.navigate throws rather
     * than ignoring the route.
     */
    fun actionFenvoTraFragmentToTrimFragment(sceneId: ObjectIdParcelable): NavDirections =
        Route(R.id.actionFenvoTraFragmentToTrimFragment, sceneId)

    fun actionFenvoTraFragmentToLutFragment(sceneId: ObjectIdParcelable): NavDirections =
        Route(R.id.actionFenvoTraFragmentToLutFragment, sceneId)

    fun toOverlayAction(sceneId: ObjectIdParcelable): NavDirections = Route(R.id.toOverlayAction, sceneId)

    /**
     * Passes its two arguments under "request_id" and "data"; it does not go through Route because
     * it carries no scene id.
     */
    fun actionFenvoTraFragmentToBottomSheetOptionsDialogFragment(requestId: Int, data: BottomSheetOptionData): NavDirections =
        object : NavDirections {
            override val actionId = R.id.actionFenvoTraFragmentToBottomSheetOptionsDialogFragment
            override val arguments = bundleOf("request_id" to requestId, "data" to data)
        }

    // The background pickers open through the project graph's global actions.
    fun toBackgroundColorAction(data: BackgroundColorData): NavDirections =
        ProjectFragmentDirections.actionProjectFragmentToBackgroundColorFragment(data)

    fun toBackgroundImageAction(data: BackgroundImageData): NavDirections =
        ProjectFragmentDirections.actionProjectFragmentToBackgroundImageFragment(data)

    fun toBackgroundVideoAction(data: BackgroundVideoData): NavDirections =
        ProjectFragmentDirections.actionProjectFragmentToBackgroundVideoFragment(data)

    // The camera check and the camera, through the project graph's actions.
    fun toCameraDialogAction(requestId: Int, data: blog.selmetec.android.features.main.projects.camera.CameraData): NavDirections =
        ProjectFragmentDirections.toVerifyingCamera(requestId, data)

    fun actionFenvoTraFragmentToCameraFragment(data: blog.selmetec.android.features.main.projects.camera.CameraData): NavDirections =
        ProjectFragmentDirections.actionProjectFragmentToCameraFragment(data)

    // The virtual backgrounds of the scene, through the main graph's global action.
    fun actionFenvoTraFragmentToVirtualBackgroundFragment(requestId: Int, data: blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData): NavDirections =
        app.camera3.MainNavDirections.toVirtualBackground(requestId, data)

    // The disclaimer dialog, through the project graph's global action.
    fun toDisclaimerAction(requestId: Int, data: DisclaimerData): NavDirections =
        ProjectFragmentDirections.toDisclaimer(requestId, data)
}
