/*
 * AssetMetadata is a parcelable pair of an id and a duration, copied from a database metadata row
 * by the secondary constructor. writeToParcel writes the id as a serializable value and then the
 * duration as a long. Creator reads both back in that same order, so the two must stay in step.
 */
package blog.selmetec.data.cdm.asset

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import java.util.UUID

data class AssetMetadata(
    val id: UUID,
    val duration: Long
) : Parcelable {

    constructor(assetMetadata: DBAssetMetadata) : this(
        assetMetadata.id,
        assetMetadata.duration
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeLong(duration)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AssetMetadata> = Creator()
    }

    class Creator : Parcelable.Creator<AssetMetadata> {

        /**
         * The id is read first and cast to UUID, then the duration, matching the write order in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): AssetMetadata {
            val id = parcel.readSerializable() as UUID
            val duration = parcel.readLong()
            return AssetMetadata(
                id,
                duration
            )
        }

        override fun newArray(size: Int): Array<AssetMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
