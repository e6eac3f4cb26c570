/*
 * Holds a symbol's id, name, optional description, SVG flag and optional Asset, built from the
 * database join object so it can be passed between Android components as a Parcelable. The
 * constructor from the database type copies the row fields and wraps the asset only when one is
 * present. writeToParcel and createFromParcel must handle the fields in the same order, with the
 * nested asset preceded by a presence marker.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable

data class Symbol(val id: String,
                       val name: String,
                       val description: String?,
                       val isSvg: Boolean,
                       val asset: Asset?) : Parcelable {

    constructor(symbol: blog.selmetec.data.database.dao.symbol.Symbol) : this(symbol.dbSymbol.id, symbol.dbSymbol.name, symbol.dbSymbol.description, symbol.dbSymbol.isSvg, symbol.asset?.let { Asset(it) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // The boolean is sent as an int, and any nonzero value reads back as true.
        parcel.writeInt(if (isSvg) 1 else 0)
        // The asset's own fields follow a 1 marker, while 0 alone means no asset, which
        // createFromParcel checks before it reads further.
        asset?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Symbol> {
        override fun createFromParcel(parcel: Parcel): Symbol {
            return Symbol(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Symbol?> {
            return arrayOfNulls(size)
        }
    }
}
