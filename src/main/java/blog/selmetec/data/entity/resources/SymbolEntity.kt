/*
 * Holds one symbol resource and makes it Parcelable by writing its seven fields as strings and
 * reading them back in the same order. lastModifiedDate defaults to null when a caller omits it.
 */
package blog.selmetec.data.entity.resources

import android.os.Parcel
import android.os.Parcelable

data class SymbolEntity(
    val id: String,
    val urlToDetails: String,
    val name: String,
    val description: String?,
    val url: String,
    val fileUrl: String,
    override val lastModifiedDate: String? = null
) : IResource, Parcelable {

    class Creator : Parcelable.Creator<SymbolEntity> {
        /**
         * Only description and lastModifiedDate may be null; every other read uses !! and throws
         * if a null string was written in that slot.
         */
        override fun createFromParcel(parcel: Parcel): SymbolEntity = SymbolEntity(
            id = parcel.readString()!!,
            urlToDetails = parcel.readString()!!,
            name = parcel.readString()!!,
            description = parcel.readString(),
            url = parcel.readString()!!,
            fileUrl = parcel.readString()!!,
            lastModifiedDate = parcel.readString()
        )

        override fun newArray(size: Int): Array<SymbolEntity?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Writing order must match createFromParcel exactly, or values shift into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(urlToDetails)
        writeString(name)
        writeString(description)
        writeString(url)
        writeString(fileUrl)
        writeString(lastModifiedDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymbolEntity> = Creator()
    }
}
