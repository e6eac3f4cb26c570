/*
 * Fixed 360x360 square preset at quality index 0, the lowest.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class LowSquareOutputConfiguration() :
    OutputConfiguration(360, 360, "nHD Square", "360p", Orientation.SQUARE, 0)
