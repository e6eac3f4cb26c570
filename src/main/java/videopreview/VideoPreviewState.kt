/*
 * Immutable state of the video preview screen, parcelled by hand so it can be written out and
 * restored through CREATOR.
 */
package videopreview

import android.os.Parcel
import android.os.Parcelable
import app.glrender.PlaybackInfo
import blog.selmetec.data.cdm.video.Video

data class VideoPreviewState(
    val error: Throwable? = null,
    val video: Video? = null,
    val videoPlaybackInfo: PlaybackInfo? = null
) : Parcelable {

    /**
     * The field order here must match createFromParcel exactly. The playback info is preceded by a
     * 1 or 0 flag so that null can be restored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(error)
        parcel.writeParcelable(video, flags)
        val playbackInfo = videoPlaybackInfo
        if (playbackInfo != null) {
            parcel.writeInt(1)
            parcel.writeParcelable(playbackInfo, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VideoPreviewDialogFullViewState(error=$error, video=$video, videoPlaybackInfo=$videoPlaybackInfo)"
    }

    companion object {

        class VideoPreviewStateCreator : Parcelable.Creator<VideoPreviewState> {
            override fun createFromParcel(parcel: Parcel): VideoPreviewState {
                // Reads in write order: error, video, then the flag, where 0 means the playback
                // info was null. The video is read with this class's class loader.
                return VideoPreviewState(
                    parcel.readSerializable() as Throwable?,
                    parcel.readParcelable(VideoPreviewState::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readParcelable(PlaybackInfo::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<VideoPreviewState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VideoPreviewState> = VideoPreviewStateCreator()
    }
}
