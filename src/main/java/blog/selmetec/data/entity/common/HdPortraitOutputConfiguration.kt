/*
 * Fixed 720x1280 portrait preset at quality index 2.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class HdPortraitOutputConfiguration() :
    OutputConfiguration(720, 1280, "HD Portrait", "720p", Orientation.PORTRAIT, 2)
