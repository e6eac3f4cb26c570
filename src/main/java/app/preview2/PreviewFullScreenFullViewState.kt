/*
 * Immutable state of the full-screen preview, holding an optional error, asset and orientation. It
 * is parcelable so it can be saved and restored, and the creator reads the fields back in the same
 * fixed order they are written.
 */
package app.preview2

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.entity.common.Orientation

data class PreviewFullScreenFullViewState(
        val error: Throwable? = null,
        val asset: Asset? = null,
        val orientation: Orientation? = Orientation.LANDSCAPE
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeSerializable(error)
        writeParcelable(asset, flags)
        // Orientation is written as a flag: 0 alone marks null, while 1 is followed by the enum
        // name, so LANDSCAPE writes 1 and then its name.
        orientation?.run {
            writeInt(1)
            writeString(name)
        } ?: run {
            writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = PreviewStateCreator()
    }

    class PreviewStateCreator : Parcelable.Creator<PreviewFullScreenFullViewState> {
        override fun createFromParcel(parcel: Parcel): PreviewFullScreenFullViewState = PreviewFullScreenFullViewState(
                parcel.readSerializable() as Throwable?,
                parcel.readParcelable(PreviewFullScreenFullViewState::class.java.classLoader),
                parcel.readInt().let {
                    // valueOf throws if the stored name does not match any Orientation constant.
                    if (it == 0) null else Orientation.valueOf(parcel.readString()!!)
                }
        )

        override fun newArray(size: Int): Array<PreviewFullScreenFullViewState?> {
            return arrayOfNulls(size)
        }
    }
}
