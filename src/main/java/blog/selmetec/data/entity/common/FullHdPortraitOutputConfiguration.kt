/*
 * Fixed 1080x1920 portrait preset at quality index 3, the highest.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class FullHdPortraitOutputConfiguration() :
    OutputConfiguration(1080, 1920, "Full HD Portrait", "1080p", Orientation.PORTRAIT, 3)
