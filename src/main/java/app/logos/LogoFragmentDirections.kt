package app.logos

import androidx.core.os.bundleOf
import app.nav.NavDirection
import blog.selmetec.android.R
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.entity.common.Orientation

/** Where the logo screen leads: a logo shown full screen in the project's orientation. */
object LogoFragmentDirections {
    fun actionLogoFragmentToPreviewFullScreenFragment(asset: Asset, orientation: Orientation) = object : NavDirection {
        override val actionId = R.id.actionLogoFragmentToPreviewFullScreenFragment

        override val arguments = bundleOf("asset" to asset, "orientation" to orientation)
    }
}
