/*
 * Describes one overlay entry tied to a scene overlay: an Asset, lines of text, a start time, a
 * duration and an optional name. It is built from a database row, from three external shapes, or
 * from a TeldeDex for a blank entry, and it travels between components as a Parcelable. Each
 * constructor that takes an external shape makes a fresh random id, an empty ANIMATION asset and a
 * zero duration, and multiplies the incoming startTime by 1,000,000. writeToParcel and CREATOR
 * must keep the same field order.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable

import app.scene3.CollaborativeTeldeDexFragment
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.TeldeDex
import blog.selmetec.data.colaboration.models.CollaborativeTeldeDex
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.newschema.scene.TeldeDexOverlay as DbTeldeDexOverlay
import blog.selmetec.data.entity.smarttemplates.TeldeDexEntity

import java.util.UUID

data class TeldeDexOverlay(
    val id: UUID,
    val sceneOverlayId: UUID,
    val asset: Asset,
    val text: List<String>,
    val startTime: Long,
    val duration: Long,
    val name: String?
) : Parcelable {

    constructor(teldeDexOverlay: DbTeldeDexOverlay) : this(
        id = teldeDexOverlay.teldeDexOverlay.id,
        sceneOverlayId = teldeDexOverlay.teldeDexOverlay.sceneOverlayId,
        asset = Asset(teldeDexOverlay.asset),
        text = teldeDexOverlay.teldeDexOverlay.text,
        startTime = teldeDexOverlay.teldeDexOverlay.startTime,
        duration = teldeDexOverlay.teldeDexOverlay.duration,
        name = teldeDexOverlay.teldeDexOverlay.name
    )

    /**
     * A null startTime becomes 0. Otherwise the value is multiplied by 1,000,000 and truncated by
     * toLong, so 2.25 gives 2250000 and 0.0000025 gives 2.
     */
    constructor(sceneOverlayId: UUID, teldeDexOverlay: CollaborativeTeldeDex) : this(
        id = UUID.randomUUID(),
        sceneOverlayId = sceneOverlayId,
        asset = Asset.createEmptyAsset(AssetType.ANIMATION),
        startTime = ((teldeDexOverlay.startTime ?: 0.0) * 1000000).toLong(),
        duration = 0,
        text = teldeDexOverlay.texts,
        name = teldeDexOverlay.name,
    )

    /**
     * Applies the same mapping, but startTime is used without a null fallback, and texts is taken
     * as it stands.
     */
    constructor(sceneOverlayId: UUID, teldeDexOverlay: TeldeDexEntity) : this(
        id = UUID.randomUUID(),
        sceneOverlayId = sceneOverlayId,
        asset = Asset.createEmptyAsset(AssetType.ANIMATION),
        startTime = (teldeDexOverlay.startTime * 1000000).toLong(),
        duration = 0,
        text = teldeDexOverlay.texts,
        name = teldeDexOverlay.name,
    )

    /**
     * texts may be null or hold non-String items. Null gives an empty list, and filterIsInstance
     * drops every non-String entry, so ["a", null, "b"] becomes ["a", "b"].
     */
    constructor(sceneOverlayId: UUID, teldeDexOverlay: CollaborativeTeldeDexFragment) : this(
        id = UUID.randomUUID(),
        sceneOverlayId = sceneOverlayId,
        asset = Asset.createEmptyAsset(AssetType.ANIMATION),
        startTime = ((teldeDexOverlay.startTime ?: 0.0) * 1000000).toLong(),
        duration = 0,
        text = teldeDexOverlay.texts?.filterIsInstance<String>() ?: emptyList(),
        name = teldeDexOverlay.name,
    )

    /**
     * Gives the entry a new random id and moves it to the given scene overlay; copy is shallow, so
     * asset and text are shared with the source.
     */
    fun makeDeepCopy(sceneOverlayId: UUID) = copy(id = UUID.randomUUID(), sceneOverlayId = sceneOverlayId)
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both UUIDs go through Java serialization, which is why CREATOR reads them back with
        // readSerializable and casts them to UUID.
        parcel.writeSerializable(id)
        parcel.writeSerializable(sceneOverlayId)
        asset.writeToParcel(parcel, flags)
        parcel.writeStringList(text)
        parcel.writeLong(startTime)
        parcel.writeLong(duration)
        parcel.writeString(name)
    }

    companion object {
        /**
         * Throws if teldeDex.asset is null. name takes the lower third's id.
         */
        fun createEmptyTeldeDex(teldeDex: TeldeDex, sceneOverlayId: UUID) = TeldeDexOverlay(
            id = UUID.randomUUID(),
            sceneOverlayId = sceneOverlayId,
            asset = teldeDex.asset!!,
            startTime = 0L,
            duration = 0L,
            text = emptyList(),
            name = teldeDex.id
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<TeldeDexOverlay> {
            // Arguments are read positionally in write order. text comes back through
            // createStringArrayList and is asserted non-null, while name stays nullable via
            // writeString and readString.
            override fun createFromParcel(parcel: Parcel) = TeldeDexOverlay(
                parcel.readSerializable() as UUID, parcel.readSerializable() as UUID,
                Asset.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readLong(), parcel.readLong(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<TeldeDexOverlay>(size)
        }
    }
}
