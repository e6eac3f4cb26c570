package app.viewstate.openercloser

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation

/**
 * Parcelable pair of a scene id and its orientation.
 */
class SceneOrientation(
    val sceneId: ObjectIdParcelable,
    val orientation: Orientation
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(sceneId, flags)
            // Written by enum name. valueOf throws IllegalArgumentException if that name is no
            // longer a constant.
            writeString(orientation.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneOrientation> = SceneOrientationCreator()
    }

    class SceneOrientationCreator : Parcelable.Creator<SceneOrientation> {
        override fun createFromParcel(parcel: Parcel): SceneOrientation {
            val sceneId = parcel.readParcelable<ObjectIdParcelable>(SceneOrientation::class.java.classLoader)
            val orientation = Orientation.valueOf(parcel.readString()!!)

            // sceneId is never null when written, so !! only fails on a mismatched parcel.
            return SceneOrientation(sceneId!!, orientation)
        }

        override fun newArray(size: Int): Array<SceneOrientation?> {
            return arrayOfNulls(size)
        }
    }
}
