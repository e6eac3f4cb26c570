/*
 * Bundles an ordered list of consent models under one row id. It serialises them as a count, then
 * each consent's own parcel body, then the id. The creator reverses that layout, so the count must
 * precede the items and the id must follow them.
 */
package app.scene.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import app.consent.adapter.ConsentModel
import kotlinx.parcelize.parcelableCreator

class ConsentsModel(val consents: List<ConsentModel>,
                    private val modelId: String) : ParcelableIdentifiable {


    override fun getId(): String = modelId

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(consents.size)
        consents.forEach {
            // Each consent writes its fields inline with no class name. Reading therefore uses the
            // ConsentModel creator directly rather than readParcelable.
            it.writeToParcel(out, flags)
        }
        out.writeString(modelId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentsModel) return false

        // List equality is order-sensitive, so the same consents in another order compare unequal.
        if (consents != other.consents) return false
        if (modelId != other.modelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = consents.hashCode()
        result = 31 * result + modelId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConsentsModel(consents=$consents, id=$modelId)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConsentsModel> = ConsentsCreator()
    }

    class ConsentsCreator : Parcelable.Creator<ConsentsModel> {

        override fun createFromParcel(parcel: Parcel): ConsentsModel {
            val consents = mutableListOf<ConsentModel>()
            // The count written first bounds the loop; a count of 0 yields an empty list and goes
            // straight to reading the id.
            val size = parcel.readInt()
            for (i in 0 until size) {
                consents += parcelableCreator<ConsentModel>().createFromParcel(parcel)
            }
            return ConsentsModel(consents,
                                 parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<ConsentsModel>(size)
    }
}
