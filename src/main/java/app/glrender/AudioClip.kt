package app.glrender

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * One clip of an audio playback queue: the sound of [file] (none: silence) for [durationUs],
 * from [startAt] to [endAtUS] of the file. The scene editors and the render preview play a
 * project's scenes as a queue of these.
 */
@Parcelize
data class AudioClip(
    val file: File?,
    val durationUs: Long,
    val startAt: Long = 0,
    val endAtUS: Long = 0,
) : Parcelable
