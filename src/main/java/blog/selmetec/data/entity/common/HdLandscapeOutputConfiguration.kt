/*
 * Fixed 1280x720 landscape preset at quality index 2.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class HdLandscapeOutputConfiguration() :
    OutputConfiguration(1280, 720, "HD Landscape", "720p", Orientation.LANDSCAPE, 2)
