/*
 * Passes a scene, a media URI, two flags and an orientation between screens as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order. The booleans travel as 1 or 0 and the orientation as its enum name.
 */
package blog.selmetec.android.features.main.projects.addscene.importmedia

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

data class ImportMediaData(
  val scene: Scene,
  val uri: Uri,
  val isImage: Boolean,
  val isUpdate: Boolean,
  val orientation: Orientation
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeParcelable(this.scene, flags)
    out.writeParcelable(this.uri, flags)
    out.writeInt(if (this.isImage) 1 else 0)
    out.writeInt(if (this.isUpdate) 1 else 0)
    out.writeString(this.orientation.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ImportMediaData> = object : Parcelable.Creator<ImportMediaData> {
      override fun createFromParcel(parcel: Parcel): ImportMediaData {
        // Reads must follow the order used in writeToParcel. A null scene, URI or orientation
        // string throws at !!, and a name that matches no Orientation constant makes valueOf
        // throw.
        return ImportMediaData(
            parcel.readParcelable<Scene>(ImportMediaData::class.java.classLoader)!!,
            parcel.readParcelable<Uri>(ImportMediaData::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            Orientation.valueOf(parcel.readString()!!)
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<ImportMediaData>(size)
    }
  }
}
