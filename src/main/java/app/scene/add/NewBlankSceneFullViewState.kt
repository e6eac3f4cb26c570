/*
 * Captures the blank scene form: the last error, whether the length is dynamic, a fixed length
 * kept as text, the mic toggle, the name and an optional previous scene. It is written to a Parcel
 * and rebuilt from one in a fixed field order. The creator must read the fields in exactly that
 * order.
 */
package app.scene.add

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.Scene

data class NewBlankSceneFullViewState(val error: Throwable? = null,
                                      val dynamicLength: Boolean = true,
                                      val fixedLength: String = "3",
                                      val enableMic: Boolean = true,
                                      val name: String = "",
                                      val previousScene: Scene? = null
                                      ) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This works because Throwable is Serializable. A null error is read back as null.
        out.writeSerializable(error)
        out.writeInt(if (dynamicLength) 1 else 0)
        // The fixed length stays a string, defaulting to 3, and is never parsed here.
        out.writeString(fixedLength)
        out.writeInt(if (enableMic) 1 else 0)
        out.writeString(name)
        out.writeParcelable(previousScene, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewBlankSceneFullViewState> = NewBlankSceneFullViewStateCreator()
    }

    class NewBlankSceneFullViewStateCreator : Parcelable.Creator<NewBlankSceneFullViewState> {
        override fun createFromParcel(parcel: Parcel): NewBlankSceneFullViewState {
            return NewBlankSceneFullViewState(
                parcel.readSerializable() as Throwable?,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readParcelable(NewBlankSceneFullViewState::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<NewBlankSceneFullViewState?> {
            return arrayOfNulls(size)
        }
    }
}
