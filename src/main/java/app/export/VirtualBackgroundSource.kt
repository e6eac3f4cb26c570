package app.export

import android.graphics.Bitmap
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.File

/** Layer backed by a virtual background file of the given asset type; it provides no bitmap. */
class VirtualBackgroundSource(
    val virtualBackgroundFile: File,
    val mediaType: AssetType,
) : OverlayLayout(4) {
    /**
     * Always null, so this layer draws no bitmap.
     */
    override fun renderFrame(outputConfiguration: OutputConfiguration): Bitmap? = null
}
