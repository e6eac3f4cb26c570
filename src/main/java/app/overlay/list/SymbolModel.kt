/*
 * Wraps a SymbolOverlay as a Parcelable list item with a string id. writeToParcel writes the
 * overlay and then the id, and the nested creator reads them back in the same order.
 */
package app.overlay.list

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.scene.SymbolOverlay

/**
 * The id defaults to the overlay's own id. The creator passes the id in explicitly, so a restored
 * model keeps the value that was written.
 */
data class SymbolModel(val symbolOverlay: SymbolOverlay, private val id: String = symbolOverlay.id) : ParcelableIdentifiable {
    override fun getId() = id
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(symbolOverlay, flags)
        dest.writeString(id)
    }

    class SymbolModelCreator : Parcelable.Creator<SymbolModel> {
        override fun createFromParcel(source: Parcel): SymbolModel {
            val symbolOverlay: SymbolOverlay = source.readParcelable(SymbolModel::class.java.classLoader)!!
            val id: String = source.readString()!!
            return SymbolModel(symbolOverlay, id)
        }

        override fun newArray(size: Int): Array<SymbolModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymbolModel> = SymbolModelCreator()
    }
}
