/*
 * Holds one asset placed in a scene, with its start offset, end offset and deleted flag, and can
 * be written to and read from an Android Parcel. The secondary constructors map a database row,
 * two collaborative take forms and a template take onto the primary constructor. The collaborative
 * and template forms scale their trim values by 1,000,000 and set endAt to 0.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.colaboration.models.CollaborativeUrlDetails
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.smarttemplates.TakeEntity
import blog.selmetec.data.entity.smarttemplates.UrlDetailsEntity
import app.scene3.CollaborativeSceneTakeFragment

import java.util.Locale
import kotlin.math.max

/**
 * endAt is private, so outside code reads the end through endAtUS, which depends on the asset's
 * duration.
 */
data class SceneContent(
    val id: String,
    val content: Asset,
    val startAt: Long,
    private val endAt: Long,
    val endAtRelativeToDuration: Long,
    val deleted: Boolean
        ) : Parcelable {
    constructor(sceneContent: blog.selmetec.data.database.dao.newschema.scene.SceneContent) : this(sceneContent.sceneContent.id,
        Asset(sceneContent.asset),
        sceneContent.sceneContent.startAt,
        sceneContent.sceneContent.endAt,
        sceneContent.sceneContent.endAtRelativeToDuration,
        sceneContent.sceneContent.deleted)

    /**
     * Scaling example: a leftVideoTrim of 1.5 becomes 1,500,000. The !! throws if urlDetails is
     * null, while a null deleted becomes false.
     */
    constructor(sceneContent: CollaborativeSceneTakeFragment) : this(sceneContent.id,
        Asset.createFromUrlDetails(assetTypeOf(sceneContent.contentType), sceneContent.urlDetails!!.collaborativeUrlDetailFragment),
        (sceneContent.leftVideoTrim * 1000000).toLong(),
        0L,
        (sceneContent.rightVideoTrim * 1000000).toLong(),
        sceneContent.deleted == true
        )

    constructor(sceneContent: CollaborativeSceneTake) : this(sceneContent.id,
        Asset.createFromUrlDetails(assetTypeOf(sceneContent.contentType), sceneContent.urlDetails ?: CollaborativeUrlDetails(
            "object",
            ""
        )),
        (sceneContent.leftVideoTrim * 1000000).toLong(),
        0L,
        (sceneContent.rightVideoTrim * 1000000).toLong(),
        sceneContent.deleted == true
    )

    /**
     * A fresh id is generated each time, so two calls with the same take give different ids. Here
     * the trims are multiplied as whole numbers.
     */
    constructor(sceneContent: TakeEntity) : this(ObjectIdParcelable().hexString,
        Asset.createFromUrlDetails(assetTypeOf(sceneContent.contentType), sceneContent.urlDetails ?: UrlDetailsEntity(
            "object",
            ""
        )),
        sceneContent.leftVideoTrim * 1000000L,
        0L,
        sceneContent.rightVideoTrim * 1000000L,
        false
    )

    /**
     * Keeps every field, including the same content instance, and replaces only the id.
     */
    fun makeDeepCopy(): SceneContent = copy(id = ObjectIdParcelable().hexString)

    val endAtUS: Long get() {
        // Example: a duration of 10,000,000 with an endAtRelativeToDuration of 2,000,000 gives
        // 8,000,000. Missing metadata counts as a duration of 0, and the max keeps the result from
        // going below 0.
        return max((this.content.metadata?.duration ?: 0L) - this.endAtRelativeToDuration, 0L)
    }

    /**
     * createFromParcel reads the fields back in this same order, so both methods must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        content.writeToParcel(parcel, flags)
        parcel.writeLong(startAt)
        parcel.writeLong(endAt)
        parcel.writeLong(endAtRelativeToDuration)
        parcel.writeInt((if (deleted) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SceneContent> {
        override fun createFromParcel(parcel: Parcel): SceneContent {
            return SceneContent(
                parcel.readString()!!,
                Asset.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SceneContent?> {
            return arrayOfNulls(size)
        }

        private fun assetTypeOf(contentType: String?): AssetType {
            // Locale.ROOT keeps the lowercasing independent of the device language. Null or any
            // value other than "video" maps to IMAGE.
            return if (contentType?.lowercase(Locale.ROOT) == "video") {
                AssetType.VIDEO
            } else {
                AssetType.IMAGE
            }
        }
    }
}
