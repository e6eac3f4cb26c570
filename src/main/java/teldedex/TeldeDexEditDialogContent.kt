/*
 * Dialog action bundling a scene, its TeldeDexOverlay, the orientation and the text inputs; unlike
 * the dialog's view state, none of these four can be null.
 */
package teldedex

import app.teldedex.TeldeDexTextInput
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

class TeldeDexEditDialogContent(
    val scene: Scene,
    val teldeDexOverlay: TeldeDexOverlay,
    val orientation: Orientation,
    val items: List<TeldeDexTextInput>,
) : TeldeDexEditDialogAction()
