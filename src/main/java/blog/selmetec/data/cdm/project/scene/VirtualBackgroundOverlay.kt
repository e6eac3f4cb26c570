/*
 * Builds a parcelable scene overlay that points at a company virtual background, either from a
 * stored database row or from one of three remote background shapes. Each remote-sourced
 * constructor creates a fresh random id and picks VIDEO when mediaType equals "video", IMAGE
 * otherwise. It keeps the asset only if that asset has a remote URL, so an overlay can end up with
 * a null asset. writeToParcel and CREATOR must handle fields in the same order: id, background id,
 * a 0/1 asset flag plus the asset when present, then name.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.colaboration.models.CompanyVirtualBackground
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.smarttemplates.VirtualBackgroundEntity

import java.util.UUID

import app.scene3.CompanyVirtualBackground2

data class VirtualBackgroundOverlay(
    val id: UUID,
    val virtualBackgroundId: String?,
    val asset: Asset?,
    val name: String?,
) : Parcelable {
    /**
     * Unlike the other constructors, this one keeps the stored id rather than generating one, so
     * an overlay loaded from the database keeps its identity; the joined asset is converted only
     * when present.
     */
    constructor(virtualBackgroundOverlay: blog.selmetec.data.database.dao.newschema.scene.VirtualBackgroundOverlay) : this(
        id = virtualBackgroundOverlay.virtualBackgroundOverlay.id,
        virtualBackgroundId = virtualBackgroundOverlay.virtualBackgroundOverlay.virtualBackgroundId,
        asset = virtualBackgroundOverlay.asset?.let { Asset(it) },
        name = virtualBackgroundOverlay.virtualBackgroundOverlay.name,
    )

    /**
     * Every call generates a new random id, so converting the same background twice gives two
     * overlays with different ids. Any mediaType other than exactly "video", including null,
     * becomes IMAGE. The asset is null when urlDetails is null or the built asset has no remote
     * URL.
     */
    constructor(virtualBackgroundOverlay: CompanyVirtualBackground2) : this(
        id = UUID.randomUUID(),
        virtualBackgroundId = virtualBackgroundOverlay.virtualBackgroundId,
        asset = virtualBackgroundOverlay.urlDetails
            ?.let { urlDetails ->
                Asset.createFromUrlDetails(
                    assetType = if (virtualBackgroundOverlay.mediaType == "video") {
                        AssetType.VIDEO
                    } else {
                        AssetType.IMAGE
                    },
                    urlDetails = urlDetails.collaborativeUrlDetailFragment,
                )
            }.takeIf { asset -> asset?.hasRemoteUrl() == true },
        name = virtualBackgroundOverlay.name,
    )

    /**
     * Same mapping as the previous constructor, except that urlDetails is passed straight through
     * instead of through its fragment field.
     */
    constructor(virtualBackgroundOverlay: CompanyVirtualBackground) : this(
        id = UUID.randomUUID(),
        virtualBackgroundId = virtualBackgroundOverlay.virtualBackgroundId,
        asset = virtualBackgroundOverlay.urlDetails
            ?.let { urlDetails ->
                Asset.createFromUrlDetails(
                    assetType = if (virtualBackgroundOverlay.mediaType == "video") {
                        AssetType.VIDEO
                    } else {
                        AssetType.IMAGE
                    },
                    urlDetails = urlDetails,
                )
            }.takeIf { asset -> asset?.hasRemoteUrl() == true },
        name = virtualBackgroundOverlay.name,
    )

    /**
     * Here urlDetails goes in without a null check, so an asset is always built and only the
     * remote-URL test can leave it null.
     */
    constructor(virtualBackgroundOverlay: VirtualBackgroundEntity) : this(
        id = UUID.randomUUID(),
        virtualBackgroundId = virtualBackgroundOverlay.virtualBackgroundId,
        asset = Asset.createFromUrlDetails(
            assetType = if (virtualBackgroundOverlay.mediaType == "video") {
                AssetType.VIDEO
            } else {
                AssetType.IMAGE
            },
            urlDetails = virtualBackgroundOverlay.urlDetails,
        ).takeIf { asset -> asset.hasRemoteUrl() },
        name = virtualBackgroundOverlay.name,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(virtualBackgroundId)
        // The int flag tells the reader whether a nested asset follows: 0 means none, 1 means the
        // asset's own parcel data comes next.
        if (asset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            asset.writeToParcel(dest, flags)
        }
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualBackgroundOverlay> = object : Parcelable.Creator<VirtualBackgroundOverlay> {
            override fun createFromParcel(source: Parcel?): VirtualBackgroundOverlay {
                // Reads follow writeToParcel's order exactly; any mismatch would shift every later
                // field.
                return VirtualBackgroundOverlay(
                    id = source!!.readSerializable() as UUID,
                    virtualBackgroundId = source.readString(),
                    asset = if (source.readInt() == 0) {
                        null
                    } else {
                        Asset.CREATOR.createFromParcel(source)
                    },
                    name = source.readString(),
                )
            }

            override fun newArray(size: Int): Array<VirtualBackgroundOverlay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
