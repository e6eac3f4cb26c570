/*
 * Passes a scene, an orientation and an update flag as a Parcelable, which RecoveryFragment reads
 * from its navigation arguments. The orientation is private and is written only as its enum name.
 */
package blog.selmetec.android.features.main.projects.addscene.recovery

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

class RecoveryData(
  val scene: Scene,
  private val orientation: Orientation,
  val isUpdate: Boolean
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeParcelable(this.scene, flags)
    // Orientation is written second, ahead of isUpdate, unlike the constructor's order.
    // createFromParcel reads it second as well, so both sides must change together.
    out.writeString(this.orientation.name)
    out.writeInt(if (this.isUpdate) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RecoveryData> = object : Parcelable.Creator<RecoveryData> {
      override fun createFromParcel(parcel: Parcel): RecoveryData {
        return RecoveryData(
            parcel.readParcelable<Scene>(RecoveryData::class.java.classLoader)!!,
            Orientation.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<RecoveryData>(size)
    }
  }
}
