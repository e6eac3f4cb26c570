/*
 * Wraps a background video and its selection flag as a list item with an id that can pass through
 * a Parcel; writeToParcel and the creator must handle the fields in the same order.
 */
package app.background

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.BackgroundVideo

data class BackgroundVideoModel(
    val video: BackgroundVideo,
    val selected: Boolean,
    private val id: String = video.id,
) : ParcelableIdentifiable, Parcelable {

    override fun getId(): String = id

    override fun describeContents() = 0

    /**
     * Writes video, then selected as 1 or 0, then id; createFromParcel reads them back in exactly
     * this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(video, flags)
        writeInt(if (selected) 1 else 0)
        writeString(id)
    }

    private class BackgroundVideoModelCreator : Parcelable.Creator<BackgroundVideoModel> {
        /**
         * The !! calls throw if the parcel holds no video or id.
         */
        override fun createFromParcel(parcel: Parcel) = BackgroundVideoModel(
            parcel.readParcelable(BackgroundVideoModel::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<BackgroundVideoModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundVideoModel> = BackgroundVideoModelCreator()
    }
}
