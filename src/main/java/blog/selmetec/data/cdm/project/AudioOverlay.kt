/*
 * Models an audio clip placed on a project timeline at a start offset in microseconds. It can be
 * built from a stored row, from a collaborative clip, or as an empty placeholder. Its end is
 * derived from the asset's duration. isDisabled compares that span against the other overlays to
 * decide whether this one counts as disabled. Instances travel through a Parcel, where
 * writeToParcel and CREATOR must keep the same field order.
 */
package blog.selmetec.data.cdm.project

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.AssetMetadata
import blog.selmetec.data.colaboration.models.CollaborativeAudioClip
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.newschema.audiooverlay.AudioOverlayNew

import java.util.UUID

data class AudioOverlay(
    val id: String,
    val projectId: ObjectIdParcelable,
    val asset: Asset,
    val startAt: Long, // micro sec
    val isInvalid: Boolean,
    val deleted: Boolean,
) : Parcelable {

    /**
     * Builds from a stored overlay row joined with its asset, copying the row's fields one to one.
     */
    constructor(audioOverlayNew: AudioOverlayNew) : this(
        id = audioOverlayNew.audioOverlay.id,
        projectId = audioOverlayNew.audioOverlay.projectId,
        asset = Asset(audioOverlayNew.asset),
        startAt = audioOverlayNew.audioOverlay.startMs,
        isInvalid = audioOverlayNew.audioOverlay.isInvalid,
        deleted = audioOverlayNew.audioOverlay.deleted,
    )

    /**
     * Converts a collaborative clip by scaling its offset and duration by 1_000_000 and
     * truncating, so an offset of 2.5 gives a startAt of 2_500_000. It throws if urlDetails or
     * duration is null. A null deleted flag becomes false, and the metadata gets a fresh random id
     * on every call.
     */
    constructor(
        projectId: ObjectIdParcelable,
        collaborativeAudioClip: CollaborativeAudioClip,
    ) : this(
        id = collaborativeAudioClip.id,
        projectId = projectId,
        asset = Asset.createFromUrlDetails(AssetType.AUDIO, collaborativeAudioClip.urlDetails!!)
            .copy(
                metadata = AssetMetadata(
                    id = UUID.randomUUID(),
                    duration = (collaborativeAudioClip.duration!! * 1_000_000).toLong(),
                )
            ),
        startAt = (collaborativeAudioClip.offset * 1_000_000).toLong(),
        isInvalid = false,
        deleted = collaborativeAudioClip.deleted ?: false,
    )

    /**
     * End of the span in the same unit as startAt: a start of 1_000_000 with a duration of 500_000
     * ends at 1_500_000. With no metadata, endAt equals startAt.
     */
    val endAt: Long
        get() = startAt + (asset.metadata?.duration ?: 0L)

    /**
     * Returns false when no other overlay touches this one's span. Otherwise it returns true if
     * any overlapping overlay strictly encloses this one, or starts no earlier than this one
     * without this one running past its end. For example, this 0..10 against another at 5..15
     * gives true, while this 5..15 against 0..10 gives false because this one runs past the
     * other's end.
     */
    fun isDisabled(audioOverlays: List<AudioOverlay>): Boolean =
        audioOverlays
            .filter { otherAudioOverlay ->
                val start = otherAudioOverlay.startAt
                val end = otherAudioOverlay.endAt

                // keep overlays that overlap this one in time
                when {
                    // The ranges are inclusive, so overlays that only touch at an endpoint count
                    // as overlapping. The third case catches an overlay that covers this one
                    // completely.
                    start in this.startAt..this.endAt -> true
                    end in this.startAt..this.endAt -> true
                    start <= this.startAt && end >= this.endAt -> true
                    else -> false
                }
            }
            .filter { otherAudioOverlay ->
                otherAudioOverlay != this
            }
            .sortedBy { otherAudioOverlay ->
                otherAudioOverlay.startAt
            }
            .also { otherAudioOverlays ->

                if (otherAudioOverlays.isEmpty()) return false
            }
            .any { otherAudioOverlay ->
                when {
                    this.startAt > otherAudioOverlay.startAt && this.endAt < otherAudioOverlay.endAt -> true
                    this.startAt < otherAudioOverlay.endAt && this.endAt > otherAudioOverlay.endAt -> false
                    otherAudioOverlay.startAt < this.startAt -> false
                    else -> true
                }
            }

    /**
     * Assigns a fresh random id and the target project; the asset, start and flags carry over
     * unchanged.
     */
    fun makeDeepCopy(projectId: ObjectIdParcelable): AudioOverlay {
        return copy(
            id = UUID.randomUUID().toString(),
            projectId = projectId,
        )
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel exactly. Booleans are written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        projectId.writeToParcel(parcel, flags)
        asset.writeToParcel(parcel, flags)
        writeLong(startAt)
        writeInt(if (isInvalid) 1 else 0)
        writeInt(if (deleted) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AudioOverlay> = object : Parcelable.Creator<AudioOverlay> {

            // Reads the fields in write order. A null id in the parcel throws, and any nonzero int
            // reads as true.
            override fun createFromParcel(parcel: Parcel) = AudioOverlay(
                id = parcel.readString()!!,
                projectId = ObjectIdParcelable.CREATOR.createFromParcel(parcel),
                asset = Asset.CREATOR.createFromParcel(parcel),
                startAt = parcel.readLong(),
                isInvalid = parcel.readInt() != 0,
                deleted = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<AudioOverlay?> = arrayOfNulls(size)
        }

        /**
         * Creates a placeholder at time 0 whose empty audio asset is already marked fully
         * downloaded at 100 with zero duration, so endAt is also 0.
         */
        fun createNew(projectId: ObjectIdParcelable) = AudioOverlay(
            id = UUID.randomUUID().toString(),
            projectId = projectId,
            asset = Asset.createEmptyAsset(AssetType.AUDIO).copy(
                downloadStatusType = SyncStatusType.COMPLETED,
                downloadProgress = 100.0,
                metadata = AssetMetadata(
                    id = UUID.randomUUID(),
                    duration = 0L,
                )
            ),
            startAt = 0L,
            isInvalid = false,
            deleted = false,
        )
    }
}
