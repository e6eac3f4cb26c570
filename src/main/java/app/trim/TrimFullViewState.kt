/*
 * Carries the trim screen's state: an optional error, scene, project and playback info, plus
 * progress and start and end positions. It is parcelled by hand. writeToParcel and the creator
 * must stay in step, field by field.
 */
package app.trim

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.glrender.PlaybackInfo
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene

/**
 * Every field has a default, so TrimFullViewState() is an empty state with zero progress, start
 * and end.
 */
data class TrimFullViewState(val error: Throwable? = null,
                             val scene: Scene? = null,
                             val project: Project? = null,
                             val playbackInfo: PlaybackInfo? = null,
                             val progress: Long = 0,
                             val startAt: Long = 0L,
                             val endAt: Long = 0L) : Parcelable {
    class TrimFullViewStateCreator : Parcelable.Creator<TrimFullViewState?> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. Reordering one side
         * alone makes later values come from the wrong place in the parcel.
         */
        override fun createFromParcel(core: Parcel): TrimFullViewState = TrimFullViewState(
                core.readSerializable() as Throwable?,
                core.readParcelable<Scene>(TrimFullViewState::class.java.classLoader),
                core.readParcelable<Project>(TrimFullViewState::class.java.classLoader),
                if (core.readInt() == 0) null else parcelableCreator<PlaybackInfo>().createFromParcel(core),
                core.readLong(),
                core.readLong(),
                core.readLong())

        override fun newArray(size: Int): Array<TrimFullViewState?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(core: Parcel, flags: Int) {
        // error goes through Java serialization, so whatever the Throwable holds must serialize
        // too.
        core.writeSerializable(error)
        core.writeParcelable(scene, flags)
        core.writeParcelable(project, flags)
        // playbackInfo is written inline through its own writeToParcel, which has no null form. A
        // 0 or 1 marker goes first, and the reader checks it before calling the parcelize creator.
        if (playbackInfo == null) {
            core.writeInt(0)
        } else {
            core.writeInt(1)
            playbackInfo.writeToParcel(core, flags)
        }
        core.writeLong(progress)
        core.writeLong(startAt)
        core.writeLong(endAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrimFullViewState?> = TrimFullViewStateCreator()
    }
}
