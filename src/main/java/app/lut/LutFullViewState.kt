/*
 * Holds the full LUT screen state as a Parcelable value. Every property defaults to null or empty,
 * so LutFullViewState() is a blank starting state that copy() can update.
 */
package app.lut

import android.os.Parcelable

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import app.feed.LutItem
import app.glrender.PlaybackInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class LutFullViewState(
    val error: Throwable? = null,
    val playbackInfo: PlaybackInfo? = null,
    val scene: Scene? = null,
    val project: Project? = null,
    val filters: List<LutItem> = emptyList(),
    val selectedLut: LutItem? = null
) : Parcelable
