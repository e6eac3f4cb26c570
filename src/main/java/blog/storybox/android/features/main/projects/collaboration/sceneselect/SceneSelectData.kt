/*
 * A Parcelable pair of a project id and an optional project user, written to and read from the
 * parcel by hand.
 */
package blog.storybox.android.features.main.projects.collaboration.sceneselect

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.scene.ProjectUser
import blog.selmetec.data.common.ObjectIdParcelable

data class SceneSelectData(
  val projectId: ObjectIdParcelable,
  val user: ProjectUser?
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The fields are written in the same order that createFromParcel reads them, so changing one
    // side alone breaks restoring.
    out.writeParcelable(projectId, flags)
    out.writeParcelable(user, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SceneSelectData> {
    override fun createFromParcel(parcel: Parcel): SceneSelectData {
      return SceneSelectData(
          parcel.readParcelable<ObjectIdParcelable>(SceneSelectData::class.java.classLoader)!!,
          parcel.readParcelable<ProjectUser>(SceneSelectData::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<SceneSelectData?> {
      return arrayOfNulls(size)
    }
  }
}
