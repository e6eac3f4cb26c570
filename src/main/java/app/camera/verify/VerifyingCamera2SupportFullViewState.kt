/*
 * Immutable view state for the Camera2 support check, holding an optional error plus loading and
 * checked flags. It is written to and read from a Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order (error, isLoading,
 * camera2SupportChecked), or later fields are read from the wrong bytes.
 */
package app.camera.verify

import android.os.Parcel
import android.os.Parcelable

data class VerifyingCamera2SupportFullViewState(
  val error: Throwable? = null,
  val isLoading: Boolean = false,
  val camera2SupportChecked: Boolean = true
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeSerializable(error)
      // Booleans are stored as 1 or 0, and reading treats any nonzero int as true.
      writeInt(if (isLoading) 1 else 0)
      writeInt(if (camera2SupportChecked) 1 else 0)
    }
  }

  companion object CREATOR : Parcelable.Creator<VerifyingCamera2SupportFullViewState> {
    override fun createFromParcel(parcel: Parcel): VerifyingCamera2SupportFullViewState {
      val error = parcel.readSerializable() as Throwable?
      val isLoading = parcel.readInt() != 0
      val camera2SupportChecked = parcel.readInt() != 0
      return VerifyingCamera2SupportFullViewState(error, isLoading, camera2SupportChecked)
    }

    override fun newArray(size: Int): Array<VerifyingCamera2SupportFullViewState?> {
      return arrayOfNulls(size)
    }
  }
}
