package app.glrender

import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.SceneOverlay
import blog.selmetec.data.entity.common.Orientation
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * One clip of a playback queue: a video or image file (or none, for an overlay-only scene) played
 * for [duration] ms from [startAt] to [endAtUS], with the scene's LUT, virtual background, overlay
 * and orientation.
 */
@Parcelize
data class PlaybackInfo(
    val file: File?,
    val duration: Long,
    val isImage: Boolean = false,
    val startAt: Long = 0,
    val endAtUS: Long = 0,
    val lutImage: Asset? = null,
    val virtualBg: Asset? = null,
    val sceneOverlay: SceneOverlay? = null,
    val rotation: Orientation? = null,
    val thumbnailAsset: Asset? = null,
    val logoEnabled: Boolean = false,
    val loop: Boolean = false,
) : Parcelable
