/*
 * Carries a finished recording's scene id, output file, consent flag and face-detected flag
 * between screens as a Parcelable. writeToParcel and createFromParcel must handle the fields in
 * the same order.
 */
package blog.selmetec.android.features.main.projects.camera.finishedrecording

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.common.ObjectIdParcelable
import java.io.File

data class FinishedRecordingData(
  val sceneId: ObjectIdParcelable,
  val outputFile: File,
  val consent: Boolean,
  val faceDetected: Boolean
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeParcelable(sceneId, flags)
    // File is Serializable, so it is written as a serialized object and cast back when read.
    parcel.writeSerializable(outputFile)
    // Booleans are written as 1 or 0, and reading treats any nonzero int as true.
    parcel.writeInt(if (consent) 1 else 0)
    parcel.writeInt(if (faceDetected) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<FinishedRecordingData> {
    /**
     * The !! on sceneId throws if a null scene id was written.
     */
    override fun createFromParcel(parcel: Parcel): FinishedRecordingData {
      return FinishedRecordingData(
          sceneId = parcel.readParcelable(FinishedRecordingData::class.java.classLoader)!!,
          outputFile = parcel.readSerializable() as File,
          consent = parcel.readInt() != 0,
          faceDetected = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<FinishedRecordingData?> {
      return arrayOfNulls(size)
    }
  }
}
