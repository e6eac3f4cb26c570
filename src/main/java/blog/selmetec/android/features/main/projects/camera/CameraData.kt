/*
 * Carries a scene's camera settings between Android components as a `Parcelable`. `writeToParcel`
 * and `CameraDataCreator` must read and write the same fields in the same order and with the same
 * types, or every later field is read from the wrong bytes.
 */
package blog.selmetec.android.features.main.projects.camera

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation

data class CameraData(
        val supportsCamera2Api: Boolean,
        val orientation: Orientation,
        val consentVideo: Boolean,
        val sceneId: ObjectIdParcelable,
        val isDynamic: Boolean,
        val duration: Long,
        val placeholderImage: Asset?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans travel as `1` or `0` and are read back as `!= 0`.
        out.writeInt(if (supportsCamera2Api) 1 else 0)
        // The orientation travels by constant name; `valueOf` throws if the name read back matches
        // no constant.
        out.writeString(orientation.name)
        out.writeInt(if (consentVideo) 1 else 0)
        out.writeParcelable(sceneId, flags)
        out.writeInt(if (isDynamic) 1 else 0)
        out.writeLong(duration)
        // May be `null`, which the reader gets back as `null`.
        out.writeParcelable(placeholderImage, flags)
    }

    class CameraDataCreator : Parcelable.Creator<CameraData> {
        override fun createFromParcel(parcel: Parcel): CameraData = CameraData(
                supportsCamera2Api = parcel.readInt() != 0,
                orientation = Orientation.valueOf(parcel.readString() as String),
                consentVideo = parcel.readInt() != 0,
                sceneId = parcel.readParcelable<ObjectIdParcelable>(CameraData::class.java.classLoader) as ObjectIdParcelable,
                isDynamic = parcel.readInt() != 0,
                duration = parcel.readLong(),
                placeholderImage = parcel.readParcelable(CameraData::class.java.classLoader)
        )


        override fun newArray(size: Int): Array<CameraData?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CameraData> = CameraDataCreator()
    }
}
