/*
 * Wraps a virtual background with a selection flag and an id, and makes it Parcelable so models
 * can travel through a Parcel.
 */
package app.background.list

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.VirtualBackground

/**
 * The id defaults to the background's id, so it is null when background is null unless given
 * explicitly.
 */
data class VirtualBackgroundModel(
        val background: VirtualBackground?,
        val selected: Boolean,
        private val id: String? = background?.id) : ParcelableIdentifiable {

    override fun getId(): String? = id

    /**
     * Reads fields in the order writeToParcel writes them: background, selected as an int, then
     * id.
     */
    private constructor(`in`: Parcel) : this(
            `in`.readParcelable(VirtualBackgroundModel::class.java.classLoader),
            `in`.readInt() != 0,
            `in`.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(background, flags)
        // Booleans are stored as 1 or 0; any nonzero int reads back as true.
        out.writeInt(if (selected) 1 else 0)
        out.writeString(id)
    }

    class ModelCreator : Parcelable.Creator<VirtualBackgroundModel> {

        override fun createFromParcel(`in`: Parcel): VirtualBackgroundModel {
            return VirtualBackgroundModel(`in`)
        }

        override fun newArray(size: Int): Array<VirtualBackgroundModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualBackgroundModel> = ModelCreator()
    }
}
