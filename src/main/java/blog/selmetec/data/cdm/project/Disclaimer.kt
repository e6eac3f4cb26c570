/*
 * Carries a project's disclaimer text and attributes from its database row to Android components
 * by writing its five strings to a Parcel and reading them back in the same order.
 */
package blog.selmetec.data.cdm.project

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.database.dao.newschema.project.DBProjectDisclaimer

class Disclaimer(
    val disclaimerAttribute: String,
    val disclaimerText: String,
    val deviceId: String,
    val username: String,
    val language: String,
) : Parcelable {

    constructor(dbProjectDisclaimer: DBProjectDisclaimer) : this(
        disclaimerAttribute = dbProjectDisclaimer.disclaimerAttribute,
        disclaimerText = dbProjectDisclaimer.disclaimerText,
        deviceId = dbProjectDisclaimer.deviceId,
        username = dbProjectDisclaimer.username,
        language = dbProjectDisclaimer.language,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(disclaimerAttribute)
        dest.writeString(disclaimerText)
        dest.writeString(deviceId)
        dest.writeString(username)
        dest.writeString(language)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up.
     * Every readString must return non-null, or the !! throws.
     */
    companion object CREATOR : Parcelable.Creator<Disclaimer> {
        override fun createFromParcel(source: Parcel) =
            Disclaimer(
                disclaimerAttribute = source.readString()!!,
                disclaimerText = source.readString()!!,
                deviceId = source.readString()!!,
                username = source.readString()!!,
                language = source.readString()!!,
            )

        override fun newArray(size: Int) = arrayOfNulls<Disclaimer>(size)
    }
}
