/*
 * Carries a Scene, its orientation and a caller-chosen id as a parcelable list item. Its layout,
 * equality and creator match the closer model in this package field for field. Because the id
 * takes part in equals and hashCode, the same scene wrapped twice under different ids gives two
 * unequal items.
 */
package app.scene.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation

class OpenerModel(val scene: Scene,
                  val orientation: Orientation,
                  private val modelId: String) : ParcelableIdentifiable {



    override fun getId(): String = modelId

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(scene, flags)
        // Stored as the enum name; if the name read back matches no Orientation constant, valueOf
        // throws IllegalArgumentException.
        out.writeString(orientation.name)
        out.writeString(modelId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenerModel) return false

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
        return "OpenerModel(scene=$scene, orientation=$orientation, id=$modelId)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OpenerModel> = OpenerCreator()
    }

    class OpenerCreator : Parcelable.Creator<OpenerModel> {

        override fun createFromParcel(parcel: Parcel) =
            OpenerModel(parcel.readParcelable<Scene>(OpenerModel::class.java.classLoader)!!,
                        Orientation.valueOf(parcel.readString()!!),
                        parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<OpenerModel>(size)
    }
}
