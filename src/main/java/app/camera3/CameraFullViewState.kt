/*
 * Parcelable, immutable snapshot of the camera screen's state. Every field has a default, so a new
 * instance starts with no scene, landscape orientation, not recording, exposure level 100 and zoom
 * level 0. Changes are made by copying the data class. Two helpers turn the position and duration
 * counters into float seconds by dividing by one million.
 */
package app.camera3

import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraFullViewState(
    val error: Throwable? = null,
    val sceneId: ObjectIdParcelable? = null,
    val scene: Scene? = null,
    val supportsCamera2Api: Boolean = true,
    val placeholderImage: Asset? = null,
    val orientation: Orientation = Orientation.LANDSCAPE,
    val consentVideo: Boolean = false,
    val isRecording: Boolean = false,
    val exposureLevel: Int = 100,
    val exposureVisible: Boolean = false,
    val hintVisible: Boolean = false,
    val zoomLevelNormalized: String = "",
    val zoomLevel: Int = 0,
    val zoomVisible: Boolean = false,
    val isDynamic: Boolean = false,
    val currentPosition: Long = 0,
    val duration: Long = 0,
    val overlayTextRotation: Int = 0,
    val finalizingVideo: Boolean = false,
    val correctOrientation: Boolean = false,
    val consentText: String = ""
) : Parcelable {

    /**
     * For example, a currentPosition of 2_500_000 gives 2.5.
     */
    fun getCurrentPositionSeconds() = currentPosition / 1_000_000F

    /**
     * Negative results are clamped to zero. For example, a duration of 3_000_000 with a position
     * of 4_000_000 gives -1.0, which becomes 0.
     */
    fun getRemainingTime() =
        ((duration - currentPosition).toFloat() / 1_000_000).coerceAtLeast(0F)
}
