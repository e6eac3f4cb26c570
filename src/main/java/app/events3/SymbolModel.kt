/*
 * Wraps a Symbol as a parcelable list item whose id defaults to the symbol's own id. writeToParcel
 * writes the symbol and then the id, and the creator reads them back in that order. The creator
 * passes the stored id explicitly, so an id that differs from symbol.id survives the round trip.
 */
package app.events3

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.Symbol

data class SymbolModel(val symbol: Symbol, private val id: String = symbol.id)
    : ParcelableIdentifiable {
    /**
     * Returns the stored id, which differs from symbol.id only when one was given to the
     * constructor.
     */
    override fun getId() = id

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(symbol, flags)
        out.writeString(id)
    }

    class SymbolModelCreator : Parcelable.Creator<SymbolModel> {
        override fun newArray(size: Int): Array<SymbolModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): SymbolModel {
            val symbol = source.readParcelable<Symbol>(SymbolModel::class.java.classLoader)
            val symbolId = source.readString()

            // Both reads are asserted non-null, so a Parcel holding a null symbol or id throws
            // here.
            return SymbolModel(symbol!!, symbolId!!)
        }
    }

    companion object {
        // A Parcelable.Creator to construct instances of the Parcelable from a Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<SymbolModel> = SymbolModelCreator()
    }
}
