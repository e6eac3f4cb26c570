/*
 * Parcelable list item wrapping a SmartTemplate, an optional thumbnail string and the id that
 * getId returns; equality and hashCode cover all three fields.
 */
package template.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.SmartTemplate

class SmartTemplateModel(val template: SmartTemplate, val thumbnail: String?, private val modelId: Long) :
    ParcelableIdentifiable {
    override fun describeContents() = 0

    override fun getId(): Long = modelId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartTemplateModel) return false

        if (template != other.template) return false
        if (thumbnail != other.thumbnail) return false
        if (modelId != other.modelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = template.hashCode()
        // A null thumbnail contributes 0 to the hash.
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + modelId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SmartTemplateModel(template=$template, thumbnail=$thumbnail, id=$modelId)"
    }

    /**
     * Field order here must match the read order in createFromParcel: template, thumbnail, then
     * id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(template, flags)
        parcel.writeString(thumbnail)
        parcel.writeLong(modelId)
    }

    companion object CREATOR : Parcelable.Creator<SmartTemplateModel> {
        /**
         * The template is read with this class's class loader; a null template makes the !! throw,
         * while a null thumbnail stays null.
         */
        override fun createFromParcel(parcel: Parcel) = SmartTemplateModel(
            parcel.readParcelable(SmartTemplateModel::class.java.classLoader)!!,
            parcel.readString(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<SmartTemplateModel?> = arrayOfNulls(size)
    }
}
