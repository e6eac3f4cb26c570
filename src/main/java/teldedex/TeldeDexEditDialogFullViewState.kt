/*
 * Parcelable view state for the TeldeDex edit dialog. Scene and overlay are nullable, so the
 * default state has neither, along with landscape orientation, an empty input list and
 * updateAnimation off.
 */
package teldedex

import android.os.Parcelable
import app.teldedex.TeldeDexTextInput
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeldeDexEditDialogFullViewState(
    val error: Throwable? = null,
    val scene: Scene? = null,
    val teldeDexOverlay: TeldeDexOverlay? = null,
    val orientation: Orientation = Orientation.LANDSCAPE,
    val items: List<TeldeDexTextInput> = emptyList(),
    val updateAnimation: Boolean = false
) : Parcelable
