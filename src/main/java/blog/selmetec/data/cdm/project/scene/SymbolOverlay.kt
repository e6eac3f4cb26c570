/*
 * SymbolOverlay describes a symbol placed on a scene overlay: its image asset, size, position and
 * timing. Secondary constructors build it from a database row, from two company-symbol types and
 * from a template entity. The three non-database sources get isSvg false and have duration and
 * start time multiplied by 1,000,000. writeToParcel and Creator.createFromParcel must keep the
 * same field order.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.Symbol
import blog.selmetec.data.colaboration.models.CompanySymbol
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.smarttemplates.SymbolEntity

import java.util.UUID

import app.scene3.CompanySymbolFragment

data class SymbolOverlay(
    val id: String,
    val sceneOverlayId: UUID,
    val isSvg: Boolean,
    val asset: Asset,
    val duration: Double = 0.0,
    var height: Double = 0.0,
    var width: Double = 0.0,
    val name: String = "",
    var positionX: Double = 0.0,
    var positionY: Double = 0.0,
    var startTime: Double = 0.0
) : Parcelable {
    /**
     * Values from the database row are copied unscaled, so they are taken to be in the units
     * already held here.
     */
    constructor(symbolOverlay: blog.selmetec.data.database.dao.newschema.scene.SymbolOverlay) : this(
        symbolOverlay.symbolOverlay.id,
        symbolOverlay.symbolOverlay.sceneOverlayId,
        symbolOverlay.symbolOverlay.isSvg,
        Asset(symbolOverlay.asset),
        symbolOverlay.symbolOverlay.duration,
        symbolOverlay.symbolOverlay.height,
        symbolOverlay.symbolOverlay.width,
        symbolOverlay.symbolOverlay.name,
        symbolOverlay.symbolOverlay.positionX,
        symbolOverlay.symbolOverlay.positionY,
        symbolOverlay.symbolOverlay.startTime
    )

    /**
     * Scaling example: a duration of 2.5 becomes 2,500,000.0. If urlDetails is null, the !! throws
     * NullPointerException.
     */
    constructor(sceneOverlayId: UUID, symbolOverlay: CompanySymbol) : this(
        symbolOverlay.id,
        sceneOverlayId,
        false,
        Asset.createFromUrlDetails(
            AssetType.IMAGE,
            symbolOverlay.urlDetails!!
        ),
        symbolOverlay.duration * 1_000_000,
        symbolOverlay.height,
        symbolOverlay.width,
        symbolOverlay.name,
        symbolOverlay.positionX,
        symbolOverlay.positionY,
        symbolOverlay.startTime * 1_000_000
    )

    /**
     * The entity supplies no id, so each call generates a fresh ObjectIdParcelable hex string.
     */
    constructor(sceneOverlayId: UUID, symbolOverlay: SymbolEntity) : this(
        ObjectIdParcelable().hexString,
        sceneOverlayId,
        false,
        Asset.createFromUrlDetails(
            AssetType.IMAGE,
            symbolOverlay.urlDetails!!
        ),
        symbolOverlay.duration * 1_000_000,
        symbolOverlay.height,
        symbolOverlay.width,
        symbolOverlay.name,
        symbolOverlay.positionX,
        symbolOverlay.positionY,
        symbolOverlay.startTime * 1_000_000
    )

    /**
     * The asset is built from the nested collaborativeUrlDetailFragment, so urlDetails must be
     * non-null.
     */
    constructor(sceneOverlayId: UUID, symbolOverlay: CompanySymbolFragment) : this(
        symbolOverlay.id,
        sceneOverlayId,
        false,
        Asset.createFromUrlDetails(
            AssetType.IMAGE,
            symbolOverlay.urlDetails!!.collaborativeUrlDetailFragment
        ),
        symbolOverlay.duration * 1_000_000,
        symbolOverlay.height,
        symbolOverlay.width,
        symbolOverlay.name,
        symbolOverlay.positionX,
        symbolOverlay.positionY,
        symbolOverlay.startTime * 1_000_000
    )

    override fun describeContents() = 0

    /**
     * Only id and sceneOverlayId change. The data-class copy reuses the same Asset object
     * reference.
     */
    fun makeDeepCopy(sceneOverlayId: UUID) = copy(id = ObjectIdParcelable().hexString, sceneOverlayId = sceneOverlayId)

    /**
     * Writes fields in the exact order createFromParcel reads them. isSvg is stored as 1 or 0. The
     * asset is written inline, so Asset.CREATOR finds it at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(sceneOverlayId)
        parcel.writeInt(if (isSvg) 1 else 0)
        asset.writeToParcel(parcel, flags)
        parcel.writeDouble(duration)
        parcel.writeDouble(height)
        parcel.writeDouble(width)
        parcel.writeString(name)
        parcel.writeDouble(positionX)
        parcel.writeDouble(positionY)
        parcel.writeDouble(startTime)
    }

    class Creator : Parcelable.Creator<SymbolOverlay> {
        override fun createFromParcel(parcel: Parcel): SymbolOverlay {
            // Reads fields in the order they were written. A null id or name fails at the !!.
            return SymbolOverlay(
                parcel.readString()!!,
                parcel.readSerializable() as UUID,
                parcel.readInt() != 0,
                Asset.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SymbolOverlay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymbolOverlay> = Creator()

        /**
         * Gives a newly placed symbol a fresh id and a fixed 300 by 300 size, with position,
         * duration and start time left at 0.0. It throws if symbol.asset is null.
         */
        fun createNewSymbolOverlay(symbol: Symbol, sceneOverlayId: UUID): SymbolOverlay {
            return SymbolOverlay(
                id = ObjectIdParcelable().hexString,
                sceneOverlayId = sceneOverlayId,
                isSvg = symbol.isSvg,
                asset = symbol.asset!!,
                height = 300.0,
                width = 300.0,
                name = symbol.name,
            )
        }
    }
}
