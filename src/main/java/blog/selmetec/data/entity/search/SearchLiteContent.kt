/*
 * Carries one user search hit made of an email address, an id and a user name, and makes it
 * Parcelable by writing and reading the three strings in the same order.
 */
package blog.selmetec.data.entity.search

import android.os.Parcel
import android.os.Parcelable

data class SearchLiteContent(
    val emailAddress: String,
    val id: String,
    val userName: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Anything that turns this object into text shows only the email address, not the id or user
     * name.
     */
    override fun toString(): String = emailAddress

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(emailAddress)
        dest.writeString(id)
        dest.writeString(userName)
    }

    companion object CREATOR : Parcelable.Creator<SearchLiteContent> {
        override fun createFromParcel(parcel: Parcel): SearchLiteContent {
            return SearchLiteContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SearchLiteContent?> {
            return arrayOfNulls(size)
        }
    }

}
