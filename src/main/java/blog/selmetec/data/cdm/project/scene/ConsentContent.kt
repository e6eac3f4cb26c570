/*
 * Holds one consent item of a scene: an id, an Asset, a deleted flag and the owning scene id. It
 * can be converted from a database row or from two collaborative shapes, and written to and read
 * from a Parcel. The collaborative constructors take the scene id from the caller. Parcel writing
 * and CREATOR reading must keep the same field order.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable

import app.scene3.CollaborativeSceneTakeFragment
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.newschema.scene.ConsentContent as DbConsentContent

data class ConsentContent(val id: String, val content: Asset, val deleted: Boolean, val sceneId: ObjectIdParcelable) :
    Parcelable {
    constructor(sceneContent: DbConsentContent) : this(
        id = sceneContent.sceneContent.id,
        content = Asset(sceneContent.asset),
        deleted = sceneContent.sceneContent.deleted,
        sceneId = sceneContent.sceneContent.sceneId
    )

    /**
     * Any contentType other than exactly "image", null included, maps to VIDEO. A null urlDetails
     * throws NullPointerException, and a null deleted counts as false.
     */
    constructor(sceneContent: CollaborativeSceneTakeFragment, sceneId: ObjectIdParcelable) : this(
        id = sceneContent.id,
        content = Asset.createFromUrlDetails(
            if (sceneContent.contentType == "image") AssetType.IMAGE else AssetType.VIDEO,
            sceneContent.urlDetails!!.collaborativeUrlDetailFragment
        ),
        deleted = sceneContent.deleted ?: false,
        sceneId = sceneId
    )

    /**
     * Uses the same mapping as the fragment constructor, but passes urlDetails on directly instead
     * of its nested collaborativeUrlDetailFragment.
     */
    constructor(sceneContent: CollaborativeSceneTake, sceneId: ObjectIdParcelable) : this(
        id = sceneContent.id,
        content = Asset.createFromUrlDetails(
            if (sceneContent.contentType == "image") AssetType.IMAGE else AssetType.VIDEO,
            sceneContent.urlDetails!!
        ),
        deleted = sceneContent.deleted ?: false,
        sceneId = sceneId
    )

    /**
     * Only the id changes, to the hex string of a newly made ObjectIdParcelable; copy is shallow,
     * so content and sceneId are the same objects as in the source.
     */
    fun makeDeepCopy() = copy(id = ObjectIdParcelable().hexString)
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        content.writeToParcel(parcel, flags)
        // The Boolean goes out as an int, 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (deleted) 1 else 0)
        sceneId.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsentContent> {
            override fun createFromParcel(parcel: Parcel) = ConsentContent(
                parcel.readString()!!,
                Asset.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                ObjectIdParcelable.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ConsentContent>(size)
        }
    }

}
