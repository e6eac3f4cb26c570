/*
 * Carries a scene id and an orientation between screens as a Parcelable written by hand.
 * writeToParcel and createFromParcel must keep the same field order: the id first, then the
 * orientation.
 */
package blog.selmetec.android.features.main.projects.virtualbackground

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation

data class VirtualBackgroundData(
    val sceneId: ObjectIdParcelable,
    val orientation: Orientation
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualBackgroundData> =
            ParcelCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(sceneId, flags)
        // The orientation travels as its enum name and is restored with valueOf, which throws
        // IllegalArgumentException for a name Orientation does not have.
        out.writeString(orientation.name)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<VirtualBackgroundData> {
        override fun createFromParcel(parcel: Parcel): VirtualBackgroundData =
            VirtualBackgroundData(
                parcel.readParcelable<ObjectIdParcelable>(
                    VirtualBackgroundData::class.java
                        .classLoader
                )!!,
                Orientation.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<VirtualBackgroundData?> = arrayOfNulls(size)
    }
}
