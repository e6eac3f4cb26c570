/*
 * Holds one picker color as a packed color int with a selected flag and an id that defaults to the
 * color, so equal colors share an id unless one is given. It can be built from an asset Color
 * string, and it is parcelled as three ints.
 */
package app.color.picker

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.Color
import java.util.Locale

data class ColorModel(val color: Int,
                      val selected: Boolean,
                      private val id: Int = color)
    : ParcelableIdentifiable, Parcelable {
    override fun getId() = id
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorModel> = ColorModelCreator()
    }

    constructor(textColor: Color, selected: Boolean) : this(
            if (textColor.color.lowercase(Locale.ROOT) == "transparent") {
                android.graphics.Color.TRANSPARENT
            } else {
                android.graphics.Color.parseColor(textColor.color)
            }, selected)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(color)
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(id)
    }

    override fun describeContents() = 0

    class ColorModelCreator : Parcelable.Creator<ColorModel> {
        override fun createFromParcel(parcel: Parcel): ColorModel {
            // Reads color, selected and id in the same order writeToParcel wrote them.
            return ColorModel(parcel.readInt(), parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ColorModel?> {
            return arrayOfNulls(size)
        }
    }
}
