/*
 * List item for a background colour choice, carrying an id, a colour string and a selected flag,
 * and able to pass through a Parcel.
 */
package app.ui.subject

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable

data class BackgroundColorModel(private val id: String, val color: String, val selected: Boolean)
    : ParcelableIdentifiable {

    override fun getId(): String = id

    /**
     * Fields are written as id, color, then selected as 1 or 0; createFromParcel reads them back
     * in this order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(color)
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundColorModel> = object : Parcelable.Creator<BackgroundColorModel> {
            override fun createFromParcel(source: Parcel): BackgroundColorModel =
                BackgroundColorModel(source.readString()!!, source.readString()!!, source.readInt() != 0)

            override fun newArray(size: Int): Array<BackgroundColorModel?> = arrayOfNulls(size)
        }
    }
}
