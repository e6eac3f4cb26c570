/*
 * Bundles a scene, an orientation and an update flag so they can cross screen boundaries in an
 * Android Parcel. Writing and reading must follow the same order: scene, orientation name, then
 * the flag as an int.
 */
package blog.selmetec.android.features.main.projects.addscene.backroundimage

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

class BackgroundImageData(
    val scene: Scene,
    val orientation: Orientation,
    val isUpdate: Boolean
) : Parcelable {
    /**
     * Zero means the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(scene, flags)
        out.writeString(orientation.name)
        out.writeInt(if (isUpdate) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BackgroundImageData> {
        /**
         * Reads fields in write order; a missing scene or orientation string throws at the !!
         * checks, and an unknown orientation name throws in valueOf.
         */
        override fun createFromParcel(parcel: Parcel): BackgroundImageData {
            return BackgroundImageData(
                scene = parcel.readParcelable(BackgroundImageData::class.java.classLoader)!!,
                orientation = Orientation.valueOf(parcel.readString()!!),
                isUpdate = parcel.readInt() != 0
            )
        }

        /**
         * Used by the framework to build arrays of this type; each slot starts as null.
         */
        override fun newArray(size: Int): Array<BackgroundImageData?> {
            return arrayOfNulls(size)
        }
    }
}
