/*
 * Pairs an asset with a selected flag under a UUID that defaults to the asset's id, and writes
 * itself to a Parcel and rebuilds from one.
 */
package app.events6

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.Identifiable
import blog.selmetec.data.cdm.asset.Asset
import java.util.UUID

data class LogoModel constructor(
        val asset: Asset,
        val selected: Boolean,
        private val id: UUID = asset.id
) : Identifiable, Parcelable {

    override fun getId(): UUID = id


    class LogoModelCreator : Parcelable.Creator<LogoModel> {
        /**
         * Reads in the order writeToParcel writes: asset, selected flag as an int, then id; a null
         * asset fails at the !! check.
         */
        override fun createFromParcel(core: Parcel) = LogoModel(
                core.readParcelable<Asset>(LogoModel::class.java.classLoader)!!,
                core.readInt() != 0,
                core.readSerializable() as UUID
        )

        override fun newArray(size: Int): Array<LogoModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoModel> = LogoModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(core: Parcel, flags: Int) {
        core.writeParcelable(asset, flags)
        // The flag goes out as 1 or 0 and is read back as true for any non-zero int.
        core.writeInt(if (selected) 1 else 0)
        core.writeSerializable(id)
    }
}
