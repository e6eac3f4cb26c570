/*
 * Carries a scene, its orientation and an update flag through a Parcel, written in a fixed order
 * that createFromParcel reads back in the same order.
 */
package blog.selmetec.android.features.main.projects.addscene.backgroundcolor

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

class BackgroundColorData(
    val scene: Scene,
    val orientation: Orientation,
    val isUpdate: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(scene, flags)
        // The orientation is stored by enum name and restored with valueOf, so the string read
        // back must match an existing Orientation constant or reading throws.
        parcel.writeString(orientation.name)
        // The boolean is encoded as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt((if (isUpdate) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundColorData> {
        override fun createFromParcel(parcel: Parcel): BackgroundColorData {
            // Each !! turns a null scene or orientation string into an exception instead of a
            // partially built object.
            return BackgroundColorData(
                parcel.readParcelable<Scene>(
                    BackgroundColorData::class.java.classLoader
                )!!,
                Orientation.valueOf(
                    parcel.readString()!!
                ),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BackgroundColorData?> {
            return arrayOfNulls(size)
        }
    }
}
