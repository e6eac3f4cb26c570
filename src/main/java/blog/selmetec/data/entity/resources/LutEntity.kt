/*
 * Holds one LUT resource record whose JSON keys map to fields through Gson annotations, and lets
 * it travel in a Parcel. writeToParcel and Creator.createFromParcel use the same five-field order,
 * because Parcel strings are read back by position.
 */
package blog.selmetec.data.entity.resources

import android.os.Parcel
import android.os.Parcelable
import app.storage.StorageFolders
import com.google.gson.annotations.SerializedName
import java.io.File

data class LutEntity(
    @SerializedName("description") val description: String?,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String,
    override val lastModifiedDate: String?
) : IResource, Parcelable {

    /**
     * Recomputed on every access: the luts storage folder joined with "<id>.png", so id "abc"
     * yields <luts>/abc.png; building the File does not check that it exists.
     */
    val lutPngFile: File
        get() = File(StorageFolders.luts.absolutePath, "$id.png")

    class Creator : Parcelable.Creator<LutEntity> {
        // Reads fields in writeToParcel's order; id and url use !!, so a null written for either
        // throws here.
        override fun createFromParcel(parcel: Parcel): LutEntity = LutEntity(
            description = parcel.readString(),
            id = parcel.readString()!!,
            name = parcel.readString(),
            url = parcel.readString()!!,
            lastModifiedDate = parcel.readString()
        )

        override fun newArray(size: Int): Array<LutEntity?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(description)
        writeString(id)
        writeString(name)
        writeString(url)
        writeString(lastModifiedDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LutEntity> = Creator()
    }
}
