/*
 * Pairs a video content id with its asset, taking both from the database relation type. Unlike the
 * placeholder counterpart, it is a data class, so equality and copy work on id and content.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.database.dao.newschema.scene.VideoContentNew
import java.util.UUID

data class OriginalVideoContent(
    val id: UUID,
    val content: Asset
) : Parcelable {
    constructor(videoContent: VideoContentNew) : this(
        id = videoContent.videoContent.id,
        content = Asset(videoContent.asset)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel layout is the UUID, then the asset's fields; createFromParcel below must read
     * them in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        content.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<OriginalVideoContent> {
        override fun createFromParcel(parcel: Parcel): OriginalVideoContent {
            return OriginalVideoContent(
                id = parcel.readSerializable() as UUID,
                content = Asset.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OriginalVideoContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginalVideoContent> = Creator()
    }
}
