/*
 * Fixed 720x720 square preset at quality index 2.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class HdSquareOutputConfiguration() :
    OutputConfiguration(720, 720, "HD Square", "720p", Orientation.SQUARE, 2)
