/*
 * Carries a disclaimer's text, language, confirmation attribute and last-modified value, either
 * copied from a DisclaimerRow or passed between Android components as a Parcelable. The four
 * strings are written and read back in one fixed order, because a Parcel is read sequentially.
 */
package blog.storybox.android.domain.entities.api

import android.os.Parcel
import android.os.Parcelable
import blog.storybox.android.data.sources.room.entities.disclaimer.DisclaimerRow

data class Disclaimer(
    val confirmationAttribute:String,
    val language: String,
    val text: String,
    val disclaimerLastModified: String
): Parcelable {

    /* Constructors */
    constructor(disclaimerRow: DisclaimerRow): this(
        disclaimerRow.confirmationAttribute,
        disclaimerRow.language,
        disclaimerRow.text,
        disclaimerRow.disclaimerLastModified
    )


    /* Overrides */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(confirmationAttribute)
        dest.writeString(language)
        dest.writeString(text)
        dest.writeString(disclaimerLastModified)
    }



    /* Companion object */
    companion object CREATOR : Parcelable.Creator<Disclaimer> {
        /**
         * Reads the fields in the same order that writeToParcel wrote them. Changing either order
         * alone would put each value into the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): Disclaimer =
            Disclaimer(
                confirmationAttribute = parcel.readString(),
                language =  parcel.readString(),
                text = parcel.readString(),
                disclaimerLastModified = parcel.readString()
                )

        override fun newArray(size: Int): Array<Disclaimer?> = arrayOfNulls(size)
    }
}
