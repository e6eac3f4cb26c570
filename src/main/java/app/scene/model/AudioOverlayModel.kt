/*
 * Holds an identifiable audio-overlay state: two flags plus a duration in seconds, which can be
 * flattened into an Android Parcel and rebuilt by the nested creator. Equality, hashing and the
 * parcel layout all cover the same four fields. The creator must read them in the order
 * writeToParcel writes them.
 */
package app.scene.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable

class AudioOverlayModel(
    private val modelId: String,
    val hasAudioOverlay: Boolean,
    @get:JvmName("isAudioOverlayEnabled") val audioOverlayEnabled: Boolean,
    val durationSeconds: Double
) : ParcelableIdentifiable {



    fun hasAudioOverlay() = hasAudioOverlay

    override fun getId(): String = modelId

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioOverlayModel) return false

        if (modelId != other.modelId) return false
        if (hasAudioOverlay != other.hasAudioOverlay) return false
        if (audioOverlayEnabled != other.audioOverlayEnabled) return false
        // Double.compareTo is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode in hashCode below.
        if (durationSeconds.compareTo(other.durationSeconds) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modelId.hashCode()
        result = 31 * result + if (hasAudioOverlay) 1 else 0
        result = 31 * result + if (audioOverlayEnabled) 1 else 0
        result = 31 * result + durationSeconds.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioOverlayModel(id=$modelId, hasAudioOverlay=$hasAudioOverlay," +
            " audioOverlayEnabled=$audioOverlayEnabled, durationSeconds=$durationSeconds)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(modelId)
        // Booleans are written as ints, 1 for true and 0 for false; the creator maps any non-zero
        // int back to true.
        out.writeInt(if (hasAudioOverlay) 1 else 0)
        out.writeInt(if (audioOverlayEnabled) 1 else 0)
        out.writeDouble(durationSeconds)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AudioOverlayModel> = AudioOverlayCreator()
    }

    class AudioOverlayCreator : Parcelable.Creator<AudioOverlayModel> {

        override fun createFromParcel(parcel: Parcel) =
            AudioOverlayModel(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble()
            )

        override fun newArray(size: Int) = arrayOfNulls<AudioOverlayModel>(size)
    }
}
