/*
 * Wraps a background image and its selection flag as a list item that can be written to and
 * restored from a Parcel; the item is identified by the image's id unless another id is given.
 */
package app.background2

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.BackgroundImage

data class BackgroundImageModel(
    val image: BackgroundImage,
    val selected: Boolean,
    private val id: String = image.id
): ParcelableIdentifiable {

    override fun getId(): String = id


    override fun describeContents() = 0

    /**
     * Field order must match the reads in createFromParcel: the image, then selected as 1 or 0,
     * then the id.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(image, i)
        out.writeInt(if (selected) 1 else 0)
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundImageModel> = object: Parcelable.Creator<BackgroundImageModel> {
            override fun createFromParcel(parcel: Parcel) = BackgroundImageModel(
                image = parcel.readParcelable(BackgroundImageModel::class.java.classLoader)!!,
                selected = parcel.readInt() != 0,
                id = parcel.readString()!!
            )

            override fun newArray(i: Int) = arrayOfNulls<BackgroundImageModel>(i)
        }
    }
}
