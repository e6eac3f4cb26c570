/*
 * Fixed 640x360 landscape preset at quality index 0, the lowest.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class LowLandscapeOutputConfiguration() :
    OutputConfiguration(640, 360, "nHD Landscape", "360p", Orientation.LANDSCAPE, 0)
