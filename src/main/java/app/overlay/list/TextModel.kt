/*
 * Wraps a TextOverlay as a Parcelable list item whose id defaults to the overlay id as a string.
 * writeToParcel stores the overlay and then the id, and the nested creator reads them back in that
 * order.
 */
package app.overlay.list

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.scene.TextOverlay

data class TextModel constructor(val textOverlay: TextOverlay, private val id: String = textOverlay.id.toString()) : ParcelableIdentifiable {
    override fun getId() = id
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(textOverlay, flags)
        dest.writeString(id)
    }

    class TextModelCreator : Parcelable.Creator<TextModel> {
        override fun createFromParcel(source: Parcel): TextModel {
            val textOverlay: TextOverlay = source.readParcelable(TextModel::class.java.classLoader)!!
            // The !! throws NullPointerException if the parcel held a null id.
            val id: String = source.readString()!!
            return TextModel(textOverlay, id)
        }

        override fun newArray(size: Int): Array<TextModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextModel> = TextModelCreator()
    }
}
