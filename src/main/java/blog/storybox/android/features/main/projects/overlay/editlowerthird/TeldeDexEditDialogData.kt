/*
 * Bundles a scene, a lower-third overlay and an orientation into one Parcelable so they can travel
 * as a single argument. writeToParcel writes them in that order, and Creator reads them back in
 * the same order, so the two must change together.
 */
package blog.storybox.android.features.main.projects.overlay.editlowerthird

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

data class TeldeDexEditDialogData(val scene: Scene, val teldeDexOverlay: TeldeDexOverlay, val orientation: Orientation) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(scene, flags)
        out.writeParcelable(teldeDexOverlay, flags)
        // Orientation is stored by its enum name, and valueOf throws on read if the name matches
        // no constant.
        out.writeString(orientation.name)
    }

    class Creator : Parcelable.Creator<TeldeDexEditDialogData> {
        /**
         * The non-null assertions make this throw if either parcelable or the orientation string
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel): TeldeDexEditDialogData {
            return TeldeDexEditDialogData(
                parcel.readParcelable<Scene>(TeldeDexEditDialogData::class.java.classLoader)!!,
                parcel.readParcelable<TeldeDexOverlay>(TeldeDexEditDialogData::class.java.classLoader)!!,
                Orientation.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TeldeDexEditDialogData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeldeDexEditDialogData> = Creator()
    }
}
