/*
 * Wraps a placeholder's id and its content asset, built from the database relation type, and lets
 * it pass through a Parcel. The id is written as a serializable UUID, followed by the asset's own
 * parcel data, and the creator reads them back in that order.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.database.dao.newschema.scene.PlaceholderContentNew
import java.util.UUID

class OriginalPlaceholderContent(
    val id: UUID,
    val content: Asset
) : Parcelable {
    constructor(placeholderContentNew: PlaceholderContentNew) : this(
        id = placeholderContentNew.placeholderContent.id,
        content = Asset(placeholderContentNew.asset)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        content.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<OriginalPlaceholderContent> {
        /**
         * Asset.CREATOR must consume exactly the bytes that Asset.writeToParcel produced, since
         * nothing separates the two fields in the parcel.
         */
        override fun createFromParcel(parcel: Parcel): OriginalPlaceholderContent {
            return OriginalPlaceholderContent(
                id = parcel.readSerializable() as UUID,
                content = Asset.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OriginalPlaceholderContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginalPlaceholderContent> = Creator()
    }
}
