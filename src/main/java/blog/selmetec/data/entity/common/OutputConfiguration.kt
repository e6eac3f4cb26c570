/*
 * Describes a video output preset by pixel size, labels, orientation and quality rank, and derives
 * bitrates and the next lower preset from them. The companion builds a new list of all twelve
 * presets, four per orientation ordered from quality 3 down to 0. Filtering that list by
 * orientation drives both smallerResolution and Orientation's default preset.
 */
package blog.selmetec.data.entity.common

import android.os.Parcelable

sealed class OutputConfiguration(
    val width: Int,
    val height: Int,
    val name: String,
    val shortName: String,
    val orientation: Orientation,
    val qualityIndex: Int
) : Parcelable {

    /**
     * Uses integer math: for 1920x1080, 2073600 / 4 = 518400, and 518400 * 30 = 15552000.
     */
    val compressedBitrate: Int
        get() = width * height /4 * 30

    /**
     * The first matching side wins, so 960x540 gets 12000000 and any preset with a 1080 side,
     * portrait or square, gets 40000000.
     */
    val suggestedBitrate: Int
        get() = when {
            width == 1080 || height == 1080 -> 40_000_000
            width == 720  || height == 720 -> 20_000_000
            width == 540  || height == 540 -> 12_000_000
            else -> 8_000_000
        }

    /**
     * Looks for quality index minus one in the same orientation, so presets at index 0 give null.
     */
    val smallerResolution: OutputConfiguration?
        get() {
            return getAllFormats(orientation).firstOrNull {
                it.qualityIndex == qualityIndex - 1
            }
        }

    companion object {
        @JvmStatic
        fun getAllFormats(): List<OutputConfiguration> {
            return listOf(
                FullHdLandscapeOutputConfiguration(),
                HdLandscapeOutputConfiguration(),
                SdLandscapeOutputConfiguration(),
                LowLandscapeOutputConfiguration(),

                FullHdPortraitOutputConfiguration(),
                HdPortraitOutputConfiguration(),
                SdPortraitOutputConfiguration(),
                LowPortraitOutputConfiguration(),

                FullHdSquareOutputConfiguration(),
                HdSquareOutputConfiguration(),
                SdSquareOutputConfiguration(),
                LowSquareOutputConfiguration()
            )
        }
        @JvmStatic
        fun getAllFormats(orientation: Orientation): List<OutputConfiguration> {
            return getAllFormats().filter { it.orientation == orientation }
        }
    }
}
