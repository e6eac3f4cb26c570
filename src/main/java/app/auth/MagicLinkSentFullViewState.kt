/*
 * Holds a magic-link-sent screen's state, an optional error and an email, and writes it to a
 * Parcel and reads it back field by field in the same order.
 */
package app.auth

import android.os.Parcel
import android.os.Parcelable

data class MagicLinkSentFullViewState(
    val error: Throwable? = null,
    val email: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The error is written as Serializable, so a Throwable whose contents cannot be serialized
        // fails here.
        parcel.writeSerializable(error)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MagicLinkSentFullViewState> {
        override fun createFromParcel(parcel: Parcel) = MagicLinkSentFullViewState(
            error = parcel.readSerializable() as Throwable?,
            email = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<MagicLinkSentFullViewState?> = arrayOfNulls(size)
    }
}
