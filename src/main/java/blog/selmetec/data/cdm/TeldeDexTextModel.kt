/*
 * Parcelable text entry tying an id and line to optional text and a target type; writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package blog.selmetec.data.cdm

import android.os.Parcel
import android.os.Parcelable

data class TeldeDexTextModel(
    val id: Int,
    val line: Int,
    var text: String?,
    val type: LottieTextType,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(line)
        out.writeString(text)
        // The type goes out as its name and is rebuilt with valueOf, which throws on an unknown
        // name.
        out.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeldeDexTextModel> = object :
            Parcelable.Creator<TeldeDexTextModel> {
            override fun createFromParcel(parcel: Parcel): TeldeDexTextModel {
                // Fields come back in write order, and text may be null.
                return TeldeDexTextModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    LottieTextType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<TeldeDexTextModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
