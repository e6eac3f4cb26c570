/*
 * Holds the whole view state (project, scene, playback, takes, seek and loading flags) and
 * flattens it into a Parcel by hand, reading it back the same way. A Parcel is read in sequence,
 * so writeToParcel and createFromParcel must touch the fields in the same order with the same
 * encodings. Booleans are 0/1 ints. The nullable PlaybackInfo fields are a 0/1 presence int
 * followed by the object. Lists are a count followed by each element. A new field must be added at
 * the same position on both sides. Every field has a default, so callers set only what changes.
 */
package app.fenvotra

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.glrender.AudioClip
import app.glrender.PlaybackInfo
import app.scene2.SceneVideoModel
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene

data class FenvoTraFullViewState(
    val error: Throwable? = null,
    val project: Project? = null,
    val scene: Scene? = null,
    val tutorialMode: Boolean = false,
    val recordOnly: Boolean = false,
    val hasPermission: Boolean = false,
    val onlyTutorial: Boolean = false,
    val playbackInfo: PlaybackInfo? = null,
    val playbackInfos: List<PlaybackInfo> = emptyList(),
    val sampleVideoPlaybackInfo: PlaybackInfo? = null,
    val takes: List<SceneVideoModel> = emptyList(),
    val title: String = "",
    val progress: Long = 0,
    val isPlaying: Boolean = false,
    val isUserScrolling: Boolean = false,
    val seekChanged: Boolean = false,
    val seekToUs: Long = 0,
    val playbackCompleted: Boolean = false,
    val aRolePlaybackInfo: List<AudioClip> = emptyList(),
    val isLoading: Boolean = false
) : Parcelable {

    /**
     * Named CREATOR so the Android Parcelable machinery finds it as the static CREATOR field. Each
     * read below mirrors a write in writeToParcel, in the same order.
     */
    companion object CREATOR : Parcelable.Creator<FenvoTraFullViewState> {
        /**
         * The playbackInfo branch reads the presence int first. For example, a written 0 yields
         * null and consumes nothing more, while a 1 means a PlaybackInfo follows.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            FenvoTraFullViewState(
                error = readSerializable() as Throwable?,
                project = readParcelable(FenvoTraFullViewState::class.java.classLoader),
                scene = readParcelable(FenvoTraFullViewState::class.java.classLoader),
                tutorialMode = readInt() != 0,
                recordOnly = readInt() != 0,
                hasPermission = readInt() != 0,
                onlyTutorial = readInt() != 0,
                playbackInfo = if (readInt() == 0)
                    null
                else
                    parcelableCreator<PlaybackInfo>().createFromParcel(parcel),
                playbackInfos = mutableListOf<PlaybackInfo>().apply {
                    // Reads the count that writeInt(playbackInfos.size) wrote, then that many
                    // elements; a count of 0 gives an empty list.
                    repeat(readInt()) {
                        add(parcelableCreator<PlaybackInfo>().createFromParcel(parcel))
                    }
                },
                sampleVideoPlaybackInfo = if (readInt() != 0)
                    parcelableCreator<PlaybackInfo>().createFromParcel(parcel)
                else
                    null,
                takes = mutableListOf<SceneVideoModel>().apply {
                    // Same count-then-elements layout as playbackInfos, but for SceneVideoModel
                    // takes.
                    repeat(readInt()) {
                        add(parcelableCreator<SceneVideoModel>().createFromParcel(parcel))
                    }
                },
                title = readString()!!,
                progress = readLong(),
                isPlaying = readInt() != 0,
                isUserScrolling = readInt() != 0,
                seekChanged = readInt() != 0,
                seekToUs = readLong(),
                playbackCompleted = readInt() != 0,
                aRolePlaybackInfo = mutableListOf<AudioClip>().apply {
                    // The audio clips follow the same count-then-elements layout; isLoading is
                    // read after them because it was written last.
                    repeat(readInt()) {
                        add(parcelableCreator<AudioClip>().createFromParcel(parcel))
                    }
                },
                isLoading = readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<FenvoTraFullViewState?> = arrayOfNulls(size)
    }

    /**
     * Returns 0, so no CONTENTS_FILE_DESCRIPTOR flag is reported for this state.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // writeSerializable accepts null and readSerializable then gives null back, so a missing
        // error survives the round trip.
        writeSerializable(error)
        writeParcelable(project, flags)
        writeParcelable(scene, flags)
        writeInt(if (tutorialMode) 1 else 0)
        writeInt(if (recordOnly) 1 else 0)
        writeInt(if (hasPermission) 1 else 0)
        writeInt(if (onlyTutorial) 1 else 0)
        // Writes a 1 followed by the object, or a lone 0, which matches the readInt() == 0 test on
        // the read side.
        if (playbackInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            playbackInfo.writeToParcel(this, flags)
        }
        // Writes the size before the elements so the reader knows how many to read.
        writeInt(playbackInfos.size)
        playbackInfos.forEach {
            it.writeToParcel(this, flags)
        }
        // Uses the same 0/1 presence scheme as playbackInfo, but the read side tests readInt() !=
        // 0. apply returns its non-null receiver, so writeInt(0) runs only when
        // sampleVideoPlaybackInfo is null.
        sampleVideoPlaybackInfo?.apply {
            writeInt(1)
            // this@with names the Parcel here, because inside apply, this is the PlaybackInfo.
            writeToParcel(this@with, flags)
        } ?: writeInt(0)
        writeInt(takes.size)
        takes.forEach { it.writeToParcel(out, flags) }
        // title is non-null, so the !! on readString() in createFromParcel holds for any parcel
        // this method wrote.
        writeString(title)
        writeLong(progress)
        writeInt(if (isPlaying) 1 else 0)
        writeInt(if (isUserScrolling) 1 else 0)
        writeInt(if (seekChanged) 1 else 0)
        writeLong(seekToUs)
        writeInt(if (playbackCompleted) 1 else 0)
        writeInt(aRolePlaybackInfo.size)
        aRolePlaybackInfo.forEach { it.writeToParcel(out, flags) }
        writeInt(if (isLoading) 1 else 0)
    }
}
