/*
 * Carries an audio overlay and a recording-in-progress flag across Android Parcels; the parcel
 * constructor must read the overlay and then the flag, in the order writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package app.timeline.model

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.AudioOverlay

data class AudioOverlayModel(
        val overlay: AudioOverlay,
        val isRecordingInProgress: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<AudioOverlay>(AudioOverlayModel::class.java.classLoader)!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(overlay, flags)
        // Stored as an int; reading treats any nonzero value as true.
        parcel.writeInt(if (isRecordingInProgress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioOverlayModel> {
        override fun createFromParcel(parcel: Parcel): AudioOverlayModel {
            return AudioOverlayModel(parcel)
        }

        override fun newArray(size: Int): Array<AudioOverlayModel?> {
            return arrayOfNulls(size)
        }
    }
}
