/*
 * Screen state pairing an optional error with the player state, made Parcelable so it can be saved
 * and restored. writeToParcel writes the error first and then lets VideoPlayerState write itself;
 * createFromParcel reads the same two parts in that order.
 */
package app.videofullscreen

import android.os.Parcel
import android.os.Parcelable
import app.main.VideoPlayerState

data class VideoFullScreenState(
        val error: Throwable? = null,
        val videoState: VideoPlayerState = VideoPlayerState()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Throwable is Serializable, and a null error is written as null, which is why the reader
        // casts to Throwable?.
        out.writeSerializable(error)
        videoState.writeToParcel(out, flags)
    }

    override fun toString(): String {
        return "VideoFullScreenFullViewState(error=$error, videoState=$videoState)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFullScreenState> = object : Parcelable.Creator<VideoFullScreenState> {
            override fun createFromParcel(`in`: Parcel): VideoFullScreenState {
                // VideoPlayerState.CREATOR reads from where the error left off, so its fields must
                // follow the error in the parcel.
                return VideoFullScreenState(`in`.readSerializable() as Throwable?, VideoPlayerState.CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<VideoFullScreenState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
