/*
 * Holds one text entry (id, line, text and type) as a list item that can be built from a
 * TeldeDexTextModel and passed through a Parcel. writeToParcel writes textId, line, text and the
 * type name in that order, and CREATOR reads them back in the same order, so the two must change
 * together.
 */
package app.teldedex

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.LottieTextType
import blog.selmetec.data.cdm.TeldeDexTextModel

/**
 * Parcelable list item built from TeldeDexTextModel. Only text can change after creation, and
 * only text may be null.
 */
data class TeldeDexTextInput(
    val textId: Int,
    val line: Int,
    var text: String?,
    val type: LottieTextType
) : ParcelableIdentifiable {

    override fun getId() = textId

    /**
     * Copies the model's id, line, text and type one to one, so a model with null text gives an
     * item with null text.
     */
    constructor(teldeDexTexModel: TeldeDexTextModel) : this(
        teldeDexTexModel.id,
        teldeDexTexModel.line,
        teldeDexTexModel.text,
        teldeDexTexModel.type
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(textId)
        out.writeInt(line)
        // Parcel.writeString accepts null and readString returns it, so a null text round-trips
        // unchanged.
        out.writeString(text)
        // The enum is stored by its constant name, so the reader can rebuild it with valueOf.
        out.writeString(type.name)
    }

    override fun toString(): String {
        return "TeldeDexTextInputModel(id=$textId, line=$line, text=$text, type=$type)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeldeDexTextInput> =
            object : Parcelable.Creator<TeldeDexTextInput> {
                override fun createFromParcel(`in`: Parcel): TeldeDexTextInput {
                    return TeldeDexTextInput(
                        `in`.readInt(),
                        `in`.readInt(),
                        `in`.readString(),
                        LottieTextType.valueOf(`in`.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<TeldeDexTextInput?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
