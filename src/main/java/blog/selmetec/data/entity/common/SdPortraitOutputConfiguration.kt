/*
 * Fixed 540x960 portrait preset at quality index 1.
 */
package blog.selmetec.data.entity.common

import kotlinx.parcelize.Parcelize

@Parcelize
class SdPortraitOutputConfiguration() :
    OutputConfiguration(540, 960, "qHD Portrait", "540p", Orientation.PORTRAIT, 1)
