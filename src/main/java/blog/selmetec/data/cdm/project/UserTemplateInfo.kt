/*
 * Carries a user template, meaning its owner, download time and three assets, as a Parcelable
 * value. It is built from a database UserTemplate row or rebuilt from a Parcel. Because the Parcel
 * stores no field names, writeToParcel and CREATOR must handle the fields in the same order.
 */
package blog.selmetec.data.cdm.project

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.database.dao.usertemplate.UserTemplate

data class UserTemplateInfo(
    val user: User,
    val downloadedTime: Long,
    val zip: Asset,
    val templatesStructure: Asset,
    val profiles: Asset
) : Parcelable {

    /**
     * Wraps each database part in its domain type, while downloadedTime is read from the nested
     * userTemplate record.
     */
    constructor(userTemplate: UserTemplate) : this(
        User(userTemplate.dbUser),
        userTemplate.userTemplate.downloadedTime,
        Asset(userTemplate.zip),
        Asset(userTemplate.templateStructure),
        Asset(userTemplate.profiles)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, flags)
        parcel.writeLong(downloadedTime)
        zip.writeToParcel(parcel, flags)
        templatesStructure.writeToParcel(parcel, flags)
        profiles.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTemplateInfo> {
            // Reads the user, the time and then three Assets in write order; since all three
            // Assets share one type, swapping their order would load them into the wrong fields
            // unnoticed.
            override fun createFromParcel(parcel: Parcel) = UserTemplateInfo(
                User.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                Asset.CREATOR.createFromParcel(parcel),
                Asset.CREATOR.createFromParcel(parcel),
                Asset.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<UserTemplateInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
