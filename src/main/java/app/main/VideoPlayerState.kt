/*
 * Parcelable snapshot of video playback: position, a playing flag and speed. They default to 0,
 * true and 1. Fields are written as long, int and float, and are read back in that same order.
 */
package app.main

import android.os.Parcel
import android.os.Parcelable

data class VideoPlayerState(
    val currentTime: Long = 0,
    val playbackState: Boolean = true,
    val playbackSpeed: Float = 1f
) : Parcelable {

    // -----------------------------------------------------------------------------
    // Parcellable.
    // -----------------------------------------------------------------------------

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(currentTime)
        // The flag travels as 1 or 0; reading treats any non-zero value as true.
        dest.writeInt(if (playbackState) 1 else 0)
        dest.writeFloat(playbackSpeed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoPlayerState> {

        override fun createFromParcel(parcel: Parcel): VideoPlayerState {
            return VideoPlayerState(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<VideoPlayerState?> {
            return arrayOfNulls(size)
        }
    }
}
