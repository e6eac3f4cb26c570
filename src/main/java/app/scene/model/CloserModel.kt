/*
 * Pairs a Scene with an orientation under an explicitly supplied id, and round-trips all three
 * through a Parcel via the nested creator. Equality and hashing cover the scene, orientation and
 * id. Two models for the same scene with different ids are therefore unequal.
 */
package app.scene.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

class CloserModel(val scene: Scene,
                  val orientation: Orientation,
                  private val modelId: String) : ParcelableIdentifiable {



    override fun getId(): String = modelId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(scene, flags)
        // The orientation is written by name and read back with Orientation.valueOf. The read
        // order in createFromParcel must stay scene, orientation, id.
        dest.writeString(orientation.name)
        dest.writeString(modelId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloserModel) return false

        if (scene != other.scene) return false
        if (orientation != other.orientation) return false
        if (modelId != other.modelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scene.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + modelId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CloserModel(scene=$scene, orientation=$orientation, id=$modelId)"
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CloserModel> = CloserCreator()
    }

    class CloserCreator : Parcelable.Creator<CloserModel> {

        override fun createFromParcel(parcel: Parcel) =
            CloserModel(parcel.readParcelable<Scene>(CloserModel::class.java.classLoader)!!,
                        Orientation.valueOf(parcel.readString()!!),
                        parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CloserModel>(size)
    }
}
