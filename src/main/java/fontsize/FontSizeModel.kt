/*
 * Parcelable list item holding a text size and a selection flag; its id defaults to the text size,
 * so FontSizeModel(14) and FontSizeModel(14, true) report the same id.
 */
package fontsize

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable

data class FontSizeModel(
    val textSize: Int,
    val selected: Boolean = false,
    private val id: Int = textSize
) : ParcelableIdentifiable {
    override fun getId() = id
    companion object CREATOR :
        Parcelable.Creator<FontSizeModel> {
        /**
         * Reads ints in the order writeToParcel writes them (size, selected as 0 or 1, id), so the
         * two must change together.
         */
        override fun createFromParcel(p: Parcel): FontSizeModel =
            FontSizeModel(
                p.readInt(),
                p.readInt() != 0,
                p.readInt()
            )

        override fun newArray(size: Int): Array<FontSizeModel?> {
            return arrayOfNulls(
                size
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeInt(textSize)
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(id)
    }
}
