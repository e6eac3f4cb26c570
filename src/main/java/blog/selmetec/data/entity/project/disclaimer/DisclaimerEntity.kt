/*
 * Holds one disclaimer's text, language, confirmation attribute and last-modified date, built
 * either directly or from a database row, where updatedDate becomes disclaimerLastModified. It
 * travels between Android components as a Parcelable: writeToParcel writes the four strings in a
 * fixed order, and Creator reads them back in that same order, so the two must change together.
 */
package blog.selmetec.data.entity.project.disclaimer

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.database.dao.disclaimer.DBDisclaimer

/**
 * Disclaimer entity
 *
 * @property confirmationAttribute the confirmation attribute
 * @property language the disclaimer language
 * @property text the disclaimer text
 * @property disclaimerLastModified last modify date
 */
data class DisclaimerEntity(
    val confirmationAttribute: String,
    val language: String,
    val text: String,
    val disclaimerLastModified: String
) : Parcelable {
    /**
     * Constructor for disclaimer DB
     *
     * @param dbDisclaimer disclaimer from DB
     */
    constructor(dbDisclaimer: DBDisclaimer): this(
        confirmationAttribute = dbDisclaimer.confirmationAttribute,
        language = dbDisclaimer.language,
        text = dbDisclaimer.text,
        disclaimerLastModified = dbDisclaimer.updatedDate
    )


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(confirmationAttribute)
        parcel.writeString(language)
        parcel.writeString(text)
        parcel.writeString(disclaimerLastModified)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisclaimerEntity> = Creator()
    }

    class Creator : Parcelable.Creator<DisclaimerEntity>{
        /**
         * Reads the strings back in write order; a null read throws a NullPointerException at !!.
         */
        override fun createFromParcel(parcel: Parcel): DisclaimerEntity = DisclaimerEntity(
            confirmationAttribute = parcel.readString()!!,
            language =  parcel.readString()!!,
            text = parcel.readString()!!,
            disclaimerLastModified = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DisclaimerEntity?> = arrayOfNulls(size)
    }
}
