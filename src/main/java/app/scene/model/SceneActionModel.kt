/*
 * Marks whether actions are shown for a scene. As a data class, its generated equals, hashCode and
 * copy cover all three constructor properties. toString is overridden, and parceling is written
 * out by hand.
 */
package app.scene.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.scene.Scene

/**
 * The default id appends "_action" to the scene's hex id. It therefore differs from
 * BRoleSceneModel's default id, the bare hex id, for the same scene, and copy keeps the id
 * unchanged.
 */
data class SceneActionModel(val scene: Scene,
                            val areActionsDisplayed: Boolean = false,
                            private val modelId: String = scene.id.hexString + "_action") : ParcelableIdentifiable {


    fun areActionsDisplayed() = areActionsDisplayed

    override fun getId(): String = modelId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(scene, flags)
        // The flag is written as 1 or 0, and any non-zero int reads back as true.
        dest.writeInt(if (areActionsDisplayed) 1 else 0)
        dest.writeString(modelId)
    }

    override fun toString(): String {
        return "SceneActionModel(scene=$scene, areActionsDisplayed=$areActionsDisplayed, id=$modelId)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SceneActionModel> = SceneActionCreator()
    }

    class SceneActionCreator : Parcelable.Creator<SceneActionModel> {

        override fun createFromParcel(parcel: Parcel) =
            SceneActionModel(parcel.readParcelable<Scene>(SceneActionModel::class.java.classLoader)!!,
                             parcel.readInt() != 0,
                             parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SceneActionModel>(size)
    }
}
