/*
 * Fixed 540x540 square preset at quality index 1.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class SdSquareOutputConfiguration() :
    OutputConfiguration(540, 540, "qHD Square", "540p", Orientation.SQUARE, 1)
