/*
 * Holds an output width and height in pixels and maps that exact pair to one of twelve preset
 * output configurations. The presets cover landscape, portrait and square at four sizes. The pair
 * round-trips through a Parcel as two ints, and the companion derives a default size from the
 * first format listed for an orientation.
 */
package blog.selmetec.data.cdm.project

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.entity.common.FullHdLandscapeOutputConfiguration
import blog.selmetec.data.entity.common.FullHdPortraitOutputConfiguration
import blog.selmetec.data.entity.common.FullHdSquareOutputConfiguration
import blog.selmetec.data.entity.common.HdLandscapeOutputConfiguration
import blog.selmetec.data.entity.common.HdPortraitOutputConfiguration
import blog.selmetec.data.entity.common.HdSquareOutputConfiguration
import blog.selmetec.data.entity.common.LowLandscapeOutputConfiguration
import blog.selmetec.data.entity.common.LowPortraitOutputConfiguration
import blog.selmetec.data.entity.common.LowSquareOutputConfiguration
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.common.OutputConfiguration
import blog.selmetec.data.entity.common.SdLandscapeOutputConfiguration
import blog.selmetec.data.entity.common.SdPortraitOutputConfiguration
import blog.selmetec.data.entity.common.SdSquareOutputConfiguration

data class Configuration(
    val width: Int,
    val height: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches width and height exactly, so swapping them changes the result: 1080 x 1920 gives the
     * full HD portrait preset. Any unlisted pair, such as 1000 x 1000, falls back to full HD
     * landscape.
     */
    fun getBaseConfiguration(): OutputConfiguration {
        return when {
            width == 1920 && height == 1080 -> FullHdLandscapeOutputConfiguration()
            width == 1280 && height == 720 -> HdLandscapeOutputConfiguration()
            width == 960 && height == 540 -> SdLandscapeOutputConfiguration()
            width == 640 && height == 360 -> LowLandscapeOutputConfiguration()
            width == 1080 && height == 1920 -> FullHdPortraitOutputConfiguration()
            width == 720 && height == 1280 -> HdPortraitOutputConfiguration()
            width == 540 && height == 960 -> SdPortraitOutputConfiguration()
            width == 360 && height == 640 -> LowPortraitOutputConfiguration()
            width == 1080 && height == 1080 -> FullHdSquareOutputConfiguration()
            width == 720 && height == 720 -> HdSquareOutputConfiguration()
            width == 540 && height == 540 -> SdSquareOutputConfiguration()
            width == 360 && height == 360 -> LowSquareOutputConfiguration()
            else -> FullHdLandscapeOutputConfiguration()
        }
    }

    /**
     * Renders with spaces around the x, for example "1920 x 1080".
     */
    override fun toString(): String = "$width x $height"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Configuration> = object : Parcelable.Creator<Configuration> {
            // Kotlin evaluates arguments left to right, so the first int read becomes width, which
            // matches the order in writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                Configuration(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Configuration>(size)
        }

        /**
         * Takes the first format that getAllFormats returns for the orientation, so that list's
         * order decides the default. first() throws if the list is empty.
         */
        fun getDefaultConfiguration(orientation: Orientation): Configuration =
            OutputConfiguration.getAllFormats(orientation).first().let {
                Configuration(it.width, it.height)
            }
    }
}
