/*
 * Parcelable section marker whose only state is its id, -1 by default. Equality and hash depend on
 * that id alone, and the class check keeps an instance from ever equalling a
 * SmartTemplateSectionModel.
 */
package template.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable

class StandardTemplateSectionModel(private val sectionId: Long = -1) : ParcelableIdentifiable {
    override fun describeContents() = 0

    override fun getId(): Long = sectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardTemplateSectionModel) return false

        if (sectionId != other.sectionId) return false

        return true
    }

    override fun hashCode(): Int {
        return sectionId.hashCode()
    }

    override fun toString(): String {
        return "StandardTemplateSectionModel(id=$sectionId)"
    }

    /**
     * The parcel holds just this one long, which createFromParcel reads back to rebuild the model.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sectionId)
    }

    companion object CREATOR : Parcelable.Creator<StandardTemplateSectionModel> {
        override fun createFromParcel(parcel: Parcel) = StandardTemplateSectionModel(
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<StandardTemplateSectionModel?> = arrayOfNulls(size)
    }
}
