/*
 * Holds the whole state of the audio recording screen as an immutable data class, and writes it to
 * and reads it back from an Android Parcel by hand. A Parcel stores no field names, so
 * writeToParcel and ViewStateCreator.createFromParcel must agree on field order and encoding.
 * Booleans go as 1 or 0, each list as its size followed by its elements, and play as a presence
 * flag followed by its value.
 */
package app.audiorecording

import android.os.Parcel
import android.os.Parcelable
import app.glrender.AudioClip
import app.glrender.PlaybackInfo
import app.timeline.model.AudioOverlayModel
import blog.selmetec.data.cdm.project.Project
import kotlinx.parcelize.parcelableCreator

/**
 * Every field has a default, so AudioRecordingFullViewState() gives the empty starting state and
 * copy() can change single fields.
 */
data class AudioRecordingFullViewState(
    val error: Throwable? = null,
    val project: Project? = null,
    val playbackInfo: List<PlaybackInfo> = emptyList(),
    val countDownRunning: Boolean = false,
    val countDownTime: String = "",
    val progress: Long = 0,
    val isUserScrolling: Boolean = false,
    val seekChanged: Boolean = false,
    val seekToUs: Long = 0,
    val seekToIndex: Int = 0,
    val isRecording: Boolean = false,
    val audioOverlays: List<AudioOverlayModel> = emptyList(),
    val play: Boolean? = null,
    val isPlaying: Boolean = false,
    val audioOverlayPlaybackInfo: List<AudioClip> = emptyList(),
    val aRolePlaybackInfo: List<AudioClip> = emptyList(),
    val playbackCompleted: Boolean = false
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AudioRecordingFullViewState> = ViewStateCreator()
    }

    class ViewStateCreator : Parcelable.Creator<AudioRecordingFullViewState> {
        override fun createFromParcel(parcel: Parcel): AudioRecordingFullViewState {
            // Reads fields strictly in writeToParcel's order; changing one side alone shifts every
            // later read.
            return AudioRecordingFullViewState(
                error = parcel.readSerializable() as Throwable?,
                project = parcel.readParcelable(AudioRecordingFullViewState::class.java.classLoader),
                playbackInfo = List(parcel.readInt()) {
                    parcelableCreator<PlaybackInfo>().createFromParcel(parcel)
                },
                countDownRunning = parcel.readInt() != 0,
                countDownTime = parcel.readString()!!,
                progress = parcel.readLong(),
                isUserScrolling = parcel.readInt() != 0,
                seekChanged = parcel.readInt() != 0,
                seekToUs = parcel.readLong(),
                seekToIndex = parcel.readInt(),
                isRecording = parcel.readInt() != 0,
                audioOverlays = List(parcel.readInt()) {
                    AudioOverlayModel.CREATOR.createFromParcel(parcel)
                },
                play = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                isPlaying = parcel.readInt() != 0,
                audioOverlayPlaybackInfo = List(parcel.readInt()) {
                    parcelableCreator<AudioClip>().createFromParcel(parcel)
                },
                aRolePlaybackInfo = List(parcel.readInt()) {
                    parcelableCreator<AudioClip>().createFromParcel(parcel)
                },
                playbackCompleted = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AudioRecordingFullViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Elements are written with their own writeToParcel, so no class name precedes them and the
     * reader must already know each element type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(error)
        out.writeParcelable(project, flags)

        // playbackInfo
        out.writeInt(playbackInfo.size)
        playbackInfo.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(if (countDownRunning) 1 else 0)
        out.writeString(countDownTime)
        out.writeLong(progress)
        out.writeInt(if (isUserScrolling) 1 else 0)
        out.writeInt(if (seekChanged) 1 else 0)
        out.writeLong(seekToUs)
        out.writeInt(seekToIndex)
        out.writeInt(if (isRecording) 1 else 0)

        // audioOverlays
        out.writeInt(audioOverlays.size)
        audioOverlays.forEach {
            it.writeToParcel(out, flags)
        }

        // The argument is evaluated before the outer write, so for a non-null play the inner
        // writeInt(1) lands first: null writes 0, false writes 1 then 0, and true writes 1 then 1.
        out.writeInt(if (play == null) 0 else {
            out.writeInt(1)
            if (play) 1 else 0
        })

        out.writeInt(if (isPlaying) 1 else 0)

        // audioOverlayPlaybackInfo
        out.writeInt(audioOverlayPlaybackInfo.size)
        audioOverlayPlaybackInfo.forEach {
            it.writeToParcel(out, flags)
        }

        // aRolePlaybackInfo
        out.writeInt(aRolePlaybackInfo.size)
        aRolePlaybackInfo.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(if (playbackCompleted) 1 else 0)
    }
}
