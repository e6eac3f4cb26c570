/*
 * Fixed 960x540 landscape preset at quality index 1.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class SdLandscapeOutputConfiguration() :
    OutputConfiguration(960, 540, "qHD Landscape", "540p", Orientation.LANDSCAPE, 1)
