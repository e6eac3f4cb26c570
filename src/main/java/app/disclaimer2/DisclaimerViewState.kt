/*
 * Holds the disclaimer screen's immutable display state and flattens it into a Parcel so it can be
 * rebuilt later. writeToParcel and ParcelCreator.createFromParcel must handle the fields in the
 * same order.
 */
package app.disclaimer2

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.common.ObjectIdParcelable

data class DisclaimerViewState(
    val error: Throwable? = null,
    val enabled: Boolean = false,
    val attributeText: String = "",
    val attributeHint: String = "",
    val disclaimerText: String = "",
    val language: String = "",
    val projectId: ObjectIdParcelable? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DisclaimerViewState> {
        /**
         * Reads the values in exactly the order writeToParcel writes them. Any nonzero int becomes
         * true. Each !! on a string holds because writeToParcel only writes the non-null String
         * fields.
         */
        override fun createFromParcel(parcel: Parcel) = DisclaimerViewState(
            parcel.readSerializable() as Throwable?,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(DisclaimerViewState::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<DisclaimerViewState>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(error)
        // The Boolean travels as the Int 1 or 0.
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(attributeText)
        out.writeString(attributeHint)
        out.writeString(disclaimerText)
        out.writeString(language)
        out.writeParcelable(projectId, flags)
    }

    override fun toString(): String {
        return "DisclaimerDialogFullViewState(error=$error, enabled=$enabled, attributeText=$attributeText, attributeHint=$attributeHint, disclaimerText=$disclaimerText, language=$language, projectId=$projectId)"
    }

}
