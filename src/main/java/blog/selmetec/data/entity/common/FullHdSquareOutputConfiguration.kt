/*
 * Fixed 1080x1080 square preset at quality index 3, the highest.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class FullHdSquareOutputConfiguration() :
    OutputConfiguration(1080, 1080, "Full HD Square", "1080p", Orientation.SQUARE, 3)
