/*
 * Wraps a TeldeDexOverlay as a Parcelable list item whose id defaults to the string form of the
 * overlay's id. The overlay is written before the id, the same order the nested creator reads them
 * back in.
 */
package app.overlay.list

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay

data class TeldeDexModel(val teldeDexOverlay: TeldeDexOverlay, private val id: String = teldeDexOverlay.id.toString()) : ParcelableIdentifiable {
    override fun getId() = id
    /**
     * Joins the overlay's text entries with a semicolon and a space, so ["Name", "Role"] gives
     * "Name; Role". With no entries the result is an empty string.
     */
    val joinedText: String
        get() = teldeDexOverlay.text.joinToString("; ")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(teldeDexOverlay, flags)
        dest.writeString(id)
    }

    class TeldeDexModelCreator : Parcelable.Creator<TeldeDexModel> {
        override fun createFromParcel(source: Parcel): TeldeDexModel {
            val teldeDexOverlay: TeldeDexOverlay = source.readParcelable(TeldeDexModel::class.java.classLoader)!!
            val id: String = source.readString()!!
            return TeldeDexModel(teldeDexOverlay, id)
        }

        override fun newArray(size: Int): Array<TeldeDexModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeldeDexModel> = TeldeDexModelCreator()
    }
}
