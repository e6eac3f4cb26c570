/*
 * Wraps a video and its selection flag as a list item that can be identified and parcelled. The id
 * defaults to the video's id. writeToParcel and createFromParcel must keep the same order: video,
 * then the flag as an int, then the id.
 */
package app.adapter

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.OpenerCloser

data class OpenerCloserVideoModel(
    val video: OpenerCloser,
    val isSelected: Boolean,
    private val modelId: String = video.id
) : ParcelableIdentifiable {

    override fun getId(): String = modelId

    // -----------------------------------------------------------------------------
    // Parcellable.
    // -----------------------------------------------------------------------------

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(video, flags)
        // Stored as 1 or 0; reading treats any non-zero int as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(modelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenerCloserVideoModel> {

        override fun createFromParcel(parcel: Parcel): OpenerCloserVideoModel {
            // Reads in write order; the !! make a null video or id read back throw instead of
            // building a model.
            return OpenerCloserVideoModel(
                parcel.readParcelable<OpenerCloser>(OpenerCloserVideoModel::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OpenerCloserVideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
