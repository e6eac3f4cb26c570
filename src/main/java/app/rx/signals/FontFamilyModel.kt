/*
 * Parcelable font list item whose identity is the font name unless another id is given. The parcel
 * holds font, selected as 1 or 0, then id, and the creator reads them back in that same order.
 */
package app.rx.signals

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.Font

public data class FontFamilyModel(
    public val font: Font,
    public val selected: Boolean,
    private val id: String = font.name
) : ParcelableIdentifiable {
    override fun getId() = id

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(font, flags)
        out.writeInt(if (selected) 1 else 0)
        out.writeString(id)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<FontFamilyModel> = FontFamilyModelCreator()
    }

    class FontFamilyModelCreator : Parcelable.Creator<FontFamilyModel> {
        override fun createFromParcel(parcel: Parcel): FontFamilyModel = FontFamilyModel(
            font = parcel.readParcelable(FontFamilyModel::class.java.classLoader)!!,
            selected = parcel.readInt() != 0,
            id = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<FontFamilyModel?> = arrayOfNulls(size)
    }
}
