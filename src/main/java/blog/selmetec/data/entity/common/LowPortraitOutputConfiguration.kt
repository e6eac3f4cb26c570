/*
 * Fixed 360x640 portrait preset at quality index 0, the lowest.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class LowPortraitOutputConfiguration() :
    OutputConfiguration(360, 640, "nHD Portrait", "360p", Orientation.PORTRAIT, 0)
