/*
 * Wraps a scene model with selection and enabled flags as a parcelable list item, keyed by a
 * string id that defaults to the scene model's id.
 */
package app.events4

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import app.scene.model.SceneModel

data class SelectSceneModel(
        val sceneModel: SceneModel,
        var selected: Boolean,
        val enabled: Boolean,
        private val id: String = sceneModel.id as String)
    : ParcelableIdentifiable {

    override fun getId(): String = id


    companion object CREATOR : Parcelable.Creator<SelectSceneModel> {
        /**
         * Reads fields in the order writeToParcel writes them (scene, selected, enabled, id), so
         * both sides must change together.
         */
        override fun createFromParcel(source: Parcel): SelectSceneModel =
                SelectSceneModel(
                        SceneModel.CREATOR.createFromParcel(source),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readString()!!)

        override fun newArray(size: Int): Array<SelectSceneModel?> =
                arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        sceneModel.writeToParcel(out, flags)
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(id)
    }
}
