/*
 * Pairs a stored background image row with its optional linked asset.
 */
package blog.selmetec.data.database.dao.backgroundImage

import blog.selmetec.data.database.dao.asset.Asset

class BackgroundImage(
        val dbBackgroundImage: DBBackgroundImage,
        val asset: Asset?,
)
