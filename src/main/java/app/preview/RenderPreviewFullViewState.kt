/*
 * Holds the full display state of a render preview screen (error, project, audio clips, playback
 * info, playback and rendering flags, progress and volume-adjustment toggles) and copies it by
 * hand to and from an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * nested creator reads them back in that same order, so adding, removing or reordering a field
 * means changing both methods together. An optional clip is preceded by a 0/1 presence flag, lists
 * are preceded by their size, and booleans travel as ints.
 */
package app.preview

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.Project
import app.glrender.AudioClip
import app.glrender.PlaybackInfo
import kotlinx.parcelize.parcelableCreator

data class RenderPreviewFullViewState(
    val error: Throwable? = null,
    val project: Project? = null,
    val backgroundSoundPlaybackInfo: AudioClip? = null,
    val aRoleAudioPlaybackInfo: List<AudioClip> = emptyList(),
    val audioOverlayPlaybackInfo: List<AudioClip> = emptyList(),
    val playbackInfo: List<PlaybackInfo> = emptyList(),
    val isPlaying: Boolean = false,
    val playbackCompleted: Boolean = false,
    val renderingInProgress: Boolean = false,
    val progress: Int = 0,
    val enableSceneVolumeAdjustment: Boolean = false,
    val enableAudioOverlayVolumeAdjustment: Boolean = false,
    val enableBackgroundMusicVolumeAdjustment: Boolean = false,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenderPreviewFullViewState> = RenderPreviewFullViewStateCreator()
    }

    override fun describeContents(): Int {
        // Returning 0 declares no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Throwable goes through Java serialization, so it and everything it references must
        // be serializable for the write to succeed.
        out.writeSerializable(error)
        out.writeParcelable(project, flags)
        // A null clip writes only 0; a present clip writes 1 and then its own fields, and the
        // reader treats any non-zero flag as present.
        if (backgroundSoundPlaybackInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            backgroundSoundPlaybackInfo.writeToParcel(out, flags)
        }
        // Each list is written as its size followed by that many elements, so two clips become 2,
        // clip, clip, and an empty list is just 0.
        out.writeInt(aRoleAudioPlaybackInfo.size)
        aRoleAudioPlaybackInfo.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(audioOverlayPlaybackInfo.size)
        audioOverlayPlaybackInfo.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(playbackInfo.size)
        playbackInfo.forEach {
            it.writeToParcel(out, flags)
        }
        // Booleans are stored as 1 or 0, and the reader maps any non-zero value back to true.
        out.writeInt(if (isPlaying) 1 else 0)
        out.writeInt(if (playbackCompleted) 1 else 0)
        out.writeInt(if (renderingInProgress) 1 else 0)
        out.writeInt(progress)
        out.writeInt(if (enableSceneVolumeAdjustment) 1 else 0)
        out.writeInt(if (enableAudioOverlayVolumeAdjustment) 1 else 0)
        out.writeInt(if (enableBackgroundMusicVolumeAdjustment) 1 else 0)
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * read.
     */
    class RenderPreviewFullViewStateCreator : Parcelable.Creator<RenderPreviewFullViewState> {
        override fun createFromParcel(parcel: Parcel): RenderPreviewFullViewState {
            val errorSerializable = parcel.readSerializable() as Throwable?
            val projectParcelable = parcel.readParcelable<Project>(RenderPreviewFullViewState::class.java.classLoader)
            val backgroundSoundPlaybackInfoBoolean = parcel.readInt()
            val backgroundSoundPlaybackInfo = when (backgroundSoundPlaybackInfoBoolean) {
                0 -> null
                else -> parcelableCreator<AudioClip>().createFromParcel(parcel)
            }
            val aRoleAudioPlaybackInfoSize = parcel.readInt()
            // The size prefix sets the list's capacity and the number of reads; a size of 0 runs
            // the loop zero times and gives an empty list.
            val aRoleAudioPlaybackInfo = ArrayList<AudioClip>(aRoleAudioPlaybackInfoSize).apply {
                (0 until aRoleAudioPlaybackInfoSize).forEach {
                    add(parcelableCreator<AudioClip>().createFromParcel(parcel))
                }
            }
            val audioOverlayPlaybackInfoSize = parcel.readInt()
            val audioOverlayPlaybackInfo = ArrayList<AudioClip>(audioOverlayPlaybackInfoSize).apply {
                (0 until audioOverlayPlaybackInfoSize).forEach {
                    add(parcelableCreator<AudioClip>().createFromParcel(parcel))
                }
            }
            val playbackInfoSize = parcel.readInt()
            val playbackInfo = ArrayList<PlaybackInfo>(playbackInfoSize).apply {
                (0 until playbackInfoSize).forEach {
                    add(parcelableCreator<PlaybackInfo>().createFromParcel(parcel))
                }
            }
            val isPlaying = parcel.readInt() != 0
            val playbackCompleted = parcel.readInt() != 0
            val renderingInProgress = parcel.readInt() != 0
            val progress = parcel.readInt()
            val enableSceneVolumeAdjustment = parcel.readInt() != 0
            val enableAudioOverlayVolumeAdjustment = parcel.readInt() != 0
            val enableBackgroundMusicVolumeAdjustment = parcel.readInt() != 0
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return RenderPreviewFullViewState(
                errorSerializable,
                projectParcelable,
                backgroundSoundPlaybackInfo,
                aRoleAudioPlaybackInfo,
                audioOverlayPlaybackInfo,
                playbackInfo,
                isPlaying,
                playbackCompleted,
                renderingInProgress,
                progress,
                enableSceneVolumeAdjustment,
                enableAudioOverlayVolumeAdjustment,
                enableBackgroundMusicVolumeAdjustment,
            )
        }

        override fun newArray(size: Int): Array<RenderPreviewFullViewState?> {
            // The Creator contract requires typed arrays; every slot starts as null.
            return arrayOfNulls(size)
        }
    }
}
