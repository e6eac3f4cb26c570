/*
 * Parcelable section marker identified only by its id, which defaults to -2. Two instances are
 * equal exactly when both are this class and share the id, so all default-built instances compare
 * equal.
 */
package template.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable

class SmartTemplateSectionModel(private val sectionId: Long = -2) : ParcelableIdentifiable {
    override fun describeContents(): Int {
        return 0
    }

    override fun getId(): Long = sectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartTemplateSectionModel) return false

        if (sectionId != other.sectionId) return false

        return true
    }

    override fun hashCode(): Int {
        return sectionId.hashCode()
    }

    override fun toString(): String {
        return "SmartTemplateSectionModel(id=$sectionId)"
    }

    /**
     * Only the id is written, and createFromParcel reads it back as the single constructor
     * argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sectionId)
    }

    companion object CREATOR : Parcelable.Creator<SmartTemplateSectionModel> {
        override fun createFromParcel(parcel: Parcel) = SmartTemplateSectionModel(
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<SmartTemplateSectionModel?> = arrayOfNulls(size)
    }
}
