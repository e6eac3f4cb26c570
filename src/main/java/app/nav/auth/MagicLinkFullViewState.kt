/*
 * Holds the magic-link screen's error, send-button flag and email, and writes them to a Parcel so
 * the state can be saved and restored; the creator rebuilds it from the same fields.
 */
package app.nav.auth

import android.os.Parcel
import android.os.Parcelable

data class MagicLinkFullViewState(val error: Throwable? = null, val enableSend: Boolean = false, val email: String = "") : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(error)
    out.writeInt(if (enableSend) 1 else 0)
    out.writeString(email)
  }

  class ViewStateCreator : Parcelable.Creator<MagicLinkFullViewState> {
    /**
     * Reads back in write order: the error, then the 1/0 flag, then a non-null email.
     */
    override fun createFromParcel(parcel: Parcel) =
        MagicLinkFullViewState(parcel.readSerializable() as Throwable?,
            parcel.readInt() != 0,
            parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<MagicLinkFullViewState>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MagicLinkFullViewState> = ViewStateCreator()
  }
}
