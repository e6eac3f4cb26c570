/*
 * Parcelable recovery list item that pairs an Asset with a selection flag and a last-modified
 * text. Its identity is a string id that defaults to the asset's id as text. writeToParcel and
 * createFromParcel must use the same field order: asset, selected as 1 or 0, the date, then the
 * id.
 */
package app.rx.clicks

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.asset.Asset

public data class RecoveryAssetModel(
    public val asset: Asset,
    public val selected: Boolean,
    public val lastModifiedDate: String,
    private val id: String = asset.id.toString()
) : ParcelableIdentifiable {

    override fun getId(): Any = id

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(asset, flags)
        // true is written as 1 and false as 0. On read, any non-zero int gives true.
        out.writeInt(if (selected) 1 else 0)
        out.writeString(lastModifiedDate)
        out.writeString(id)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RecoveryAssetModel> = RecoveryAssetModelCreator()
    }

    class RecoveryAssetModelCreator : Parcelable.Creator<RecoveryAssetModel> {
        /**
         * The stored id is passed explicitly, so a custom id survives the round trip instead of
         * being rebuilt from the asset. A null value read from the parcel makes !! throw
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): RecoveryAssetModel = RecoveryAssetModel(
            asset = parcel.readParcelable(RecoveryAssetModel::class.java.classLoader)!!,
            selected = parcel.readInt() != 0,
            lastModifiedDate = parcel.readString()!!,
            id = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RecoveryAssetModel?> = arrayOfNulls(size)
    }
}
