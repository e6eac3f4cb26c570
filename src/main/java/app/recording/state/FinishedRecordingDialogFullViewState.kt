/*
 * Parcelable view state for the finished-recording dialog, holding an optional error and whether
 * saving is enabled. It is written as a serialized Throwable followed by an int flag, and read
 * back in that order.
 */
package app.recording.state

import android.os.Parcel
import android.os.Parcelable

data class FinishedRecordingDialogFullViewState(val error: Throwable? = null, val saveEnabled: Boolean = true) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null error is written as null and read back as null.
        dest.writeSerializable(error)
        // Stored as 1 or 0, and the creator treats any nonzero value as true.
        dest.writeInt(if (saveEnabled) 1 else 0)
    }

    class FinishedRecordingViewStateCreator : Parcelable.Creator<FinishedRecordingDialogFullViewState> {
        override fun createFromParcel(source: Parcel): FinishedRecordingDialogFullViewState {
            return FinishedRecordingDialogFullViewState(source.readSerializable() as Throwable?, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FinishedRecordingDialogFullViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinishedRecordingDialogFullViewState> = FinishedRecordingViewStateCreator()
    }
}
