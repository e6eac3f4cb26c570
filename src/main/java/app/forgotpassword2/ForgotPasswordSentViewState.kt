/*
 * Parcelable view state for the sent screen that carries only an optional error. The error is
 * written and read as a Serializable so it survives a round trip through a Parcel.
 */
package app.forgotpassword2

import android.os.Parcel
import android.os.Parcelable

data class ForgotPasswordSentViewState(
    val error: Throwable? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(error)
  }

  override fun describeContents() = 0

  override fun toString() = "ForgotPasswordSentFullViewState(error=$error)"

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ForgotPasswordSentViewState> = ViewStateCreator()
  }

  class ViewStateCreator : Parcelable.Creator<ForgotPasswordSentViewState> {
    /**
     * Reads the single Serializable written by writeToParcel. A null error reads back as null,
     * which gives the default state.
     */
    override fun createFromParcel(parcel: Parcel) =
        ForgotPasswordSentViewState(parcel.readSerializable() as Throwable?)

    override fun newArray(size: Int): Array<ForgotPasswordSentViewState?> = arrayOfNulls(size)
  }
}
