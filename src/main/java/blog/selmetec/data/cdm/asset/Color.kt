/*
 * Wraps a single color string and makes it Parcelable by writing and reading only that string.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable

/**
 * Data representation of a color.
 *
 * @property color [String]
 */
data class Color(
  val color: String,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(color)
  }

  companion object CREATOR : Parcelable.Creator<Color> {
    override fun createFromParcel(parcel: Parcel): Color {
      return Color(
        color = parcel.readString()!!,
      )
    }

    override fun newArray(size: Int): Array<Color?> {
      return arrayOfNulls(size)
    }
  }
}
