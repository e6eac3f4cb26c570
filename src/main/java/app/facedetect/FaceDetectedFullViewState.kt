/*
 * A Parcelable screen state that holds only an optional error, written as one serializable value
 * so that a null error survives the round trip.
 */
package app.facedetect

import android.os.Parcel
import android.os.Parcelable

data class FaceDetectedFullViewState(val error: Throwable? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(error)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceDetectedFullViewState> = FaceDetectedFullViewStateCreator()
    }

    class FaceDetectedFullViewStateCreator : Parcelable.Creator<FaceDetectedFullViewState> {
        override fun createFromParcel(parcel: Parcel): FaceDetectedFullViewState {
            // Reads back the single value that writeToParcel wrote, so a null error comes back as
            // null.
            return FaceDetectedFullViewState(parcel.readSerializable() as Throwable?)
        }

        override fun newArray(size: Int): Array<FaceDetectedFullViewState?> {
            return arrayOfNulls(size)
        }
    }

}
