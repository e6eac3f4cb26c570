/*
 * A parcelable list item that pairs a transition with optional playback info and a selection flag.
 * Its id defaults to the transition's id, or -1 when there is none. writeToParcel and ModelCreator
 * must keep the same field order: transition, a presence flag followed by playbackInfo, selected
 * as an int, then id.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import app.glrender.PlaybackInfo
import blog.selmetec.data.cdm.asset.Transition
import kotlinx.parcelize.parcelableCreator

data class TransitionModel(
    val transition: Transition?,
    val playbackInfo: PlaybackInfo?,
    val selected: Boolean,
    private val id: Int = transition?.id ?: -1,
) : ParcelableIdentifiable {

    /**
     * Every model without a transition reports -1 unless an id is passed.
     */
    override fun getId(): Any = id

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(transition, flags)
        // The flag tells the reader whether playbackInfo bytes follow, with 0 meaning null.
        if (playbackInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playbackInfo.writeToParcel(out, flags)
        }
        // The Boolean is stored as an int and read back as true for any nonzero value.
        out.writeInt(if (selected) 1 else 0)
        // The id is written explicitly, so an id passed in survives instead of being recomputed
        // from the transition.
        out.writeInt(id)
    }

    class ModelCreator : Parcelable.Creator<TransitionModel> {
        override fun createFromParcel(parcel: Parcel): TransitionModel {
            return TransitionModel(
                parcel.readParcelable(TransitionModel::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<PlaybackInfo>().createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        /**
         * The returned array holds size nulls.
         */
        override fun newArray(size: Int): Array<TransitionModel?> {
            return arrayOfNulls<TransitionModel>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ModelCreator()
    }
}
