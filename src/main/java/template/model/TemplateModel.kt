/*
 * Parcelable list item pairing a Template with the id that getId returns. Equality and hashCode
 * combine both fields, with the hash computed as 31 times the template's hash plus the id's hash.
 */
package template.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.Template

class TemplateModel(val template: Template, private val templateId: Long) : ParcelableIdentifiable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateModel) return false

        if (template != other.template) return false
        if (templateId != other.templateId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = template.hashCode()
        result = 31 * result + templateId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TemplateModel(template=$template, id=$templateId)"
    }

    override fun getId(): Long = templateId

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Template then id; createFromParcel must read them in this same order.
        parcel.writeParcelable(template, flags); parcel.writeLong(templateId)
    }

    companion object CREATOR : Parcelable.Creator<TemplateModel> {
        /**
         * Reading uses TemplateModel's class loader, and the !! throws if the parcel yields a null
         * template.
         */
        override fun createFromParcel(parcel: Parcel) = TemplateModel(
            parcel.readParcelable(TemplateModel::class.java.classLoader)!!,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<TemplateModel?> = arrayOfNulls(size)
    }
}
