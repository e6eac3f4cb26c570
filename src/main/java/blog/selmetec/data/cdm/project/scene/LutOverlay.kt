/*
 * Holds a scene's LUT overlay: an id, the LUT file asset, its preview image asset, and an optional
 * LUT id and name. Secondary constructors map a database relation, collaboration models and a LUT
 * entity into this shape. Parcelable support lets instances move between Android components. The
 * write and read orders in the parcel code must stay matched field for field.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.colaboration.models.CollaborativeLut
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.resources.LutEntity
import app.scene3.CollaborativeLutFragment
import java.util.UUID

data class LutOverlay(
    val id: UUID,
    val lutAsset: Asset,
    val lutImageAsset: Asset,
    val lutId: String?,
    val name: String?
) : Parcelable {
    constructor(lutOverlay: blog.selmetec.data.database.dao.newschema.scene.LutOverlay) : this(
        id = lutOverlay.lutOverlay.id,
        lutAsset = Asset(lutOverlay.lutAsset),
        lutImageAsset = Asset(lutOverlay.lutImageAsset),
        lutId = lutOverlay.lutOverlay.lutId,
        name = lutOverlay.lutOverlay.name
    )
    /**
     * Collaboration and entity sources carry only lutId and name, so each of these constructors
     * gives the overlay a fresh random id and empty FILTER and IMAGE assets.
     */
    constructor(lutOverlay: CollaborativeLutFragment) : this(
        id = UUID.randomUUID(),
        lutAsset = Asset.createEmptyAsset(AssetType.FILTER),
        lutImageAsset = Asset.createEmptyAsset(AssetType.IMAGE),
        lutId = lutOverlay.lutId,
        name = lutOverlay.name
    )
    constructor(lutOverlay: CollaborativeLut) : this(
        id = UUID.randomUUID(),
        lutAsset = Asset.createEmptyAsset(AssetType.FILTER),
        lutImageAsset = Asset.createEmptyAsset(AssetType.IMAGE),
        lutId = lutOverlay.lutId,
        name = lutOverlay.name
    )
    constructor(lutOverlay: LutEntity) : this(
        id = UUID.randomUUID(),
        lutAsset = Asset.createEmptyAsset(AssetType.FILTER),
        lutImageAsset = Asset.createEmptyAsset(AssetType.IMAGE),
        lutId = lutOverlay.id,
        name = lutOverlay.name
    )

    /**
     * Returns a copy that keeps the same id; a data-class copy is shallow, so both instances share
     * the same Asset objects.
     */
    fun makeDeepCopy(): LutOverlay {
        return copy(
            id = this.id
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, both assets, lutId and name in that order; createFromParcel reads them in the
     * same order, so reordering either side breaks unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        lutAsset.writeToParcel(parcel, flags)
        lutImageAsset.writeToParcel(parcel, flags)
        parcel.writeString(lutId)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<LutOverlay> {
        override fun createFromParcel(parcel: Parcel): LutOverlay {
            // readString may return null, which fits the nullable lutId and name.
            return LutOverlay(
                id = parcel.readSerializable() as UUID,
                lutAsset = Asset.CREATOR.createFromParcel(parcel),
                lutImageAsset = Asset.CREATOR.createFromParcel(parcel),
                lutId = parcel.readString(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LutOverlay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LutOverlay> = Creator()
    }
}
