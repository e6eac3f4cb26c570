/*
 * Immutable snapshot of an error, a list of transition models, a selected transition, a scene id
 * and a scene, which Android can write to and rebuild from a Parcel. writeToParcel writes the
 * fields in a fixed order, and StateCreator reads them back in that same order, so the two must
 * change together.
 */
package app.transition.select

import android.os.Parcel
import android.os.Parcelable
import app.events.TransitionModel
import blog.selmetec.data.cdm.asset.Transition
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable

data class TransitionsFullViewState(
  val error: Throwable? = null,
  val items: List<TransitionModel> = emptyList(),
  val selectedTransition: Transition? = null,
  val sceneId: ObjectIdParcelable? = null,
  val scene: Scene? = null
) : Parcelable {

  class StateCreator : Parcelable.Creator<TransitionsFullViewState> {
    override fun createFromParcel(parcel: Parcel): TransitionsFullViewState {
      // A null error is written as a null serializable, which reads back as null and passes the
      // nullable cast.
      val error = parcel.readSerializable() as Throwable?
      val itemCount: Int = parcel.readInt()
      val items = ArrayList<TransitionModel>(itemCount)
      repeat(itemCount) {
        // Each item is read through TransitionModel's own creator because writeToParcel wrote it
        // directly, with no class name.
        items.add(TransitionModel.CREATOR.createFromParcel(parcel))
      }
      // The class loader lets Parcel resolve the concrete class name that writeParcelable stored,
      // and a null that was written reads back as null.
      val selectedTransition = parcel.readParcelable<Transition>(TransitionsFullViewState::class.java.classLoader)
      val sceneId = parcel.readParcelable<ObjectIdParcelable>(TransitionsFullViewState::class.java.classLoader)
      val scene = parcel.readParcelable<Scene>(TransitionsFullViewState::class.java.classLoader)
      return TransitionsFullViewState(error, items, selectedTransition, sceneId, scene)
    }

    override fun newArray(size: Int) = arrayOfNulls<TransitionsFullViewState?>(size)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(error)
    // Items carry no type marker, so this count tells the reader how many TransitionModel records
    // follow; an empty list writes only the count.
    out.writeInt(items.size)
    items.forEach {
      it.writeToParcel(out, flags)
    }
    out.writeParcelable(selectedTransition, flags)
    out.writeParcelable(sceneId, flags)
    out.writeParcelable(scene, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TransitionsFullViewState> = StateCreator()
  }
}
