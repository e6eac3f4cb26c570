/*
 * Fixed 1920x1080 landscape preset at quality index 3, the highest.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class FullHdLandscapeOutputConfiguration() :
    OutputConfiguration(1920, 1080, "Full HD Landscape", "1080p", Orientation.LANDSCAPE, 3)
