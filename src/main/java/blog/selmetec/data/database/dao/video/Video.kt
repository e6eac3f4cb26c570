/*
 * Joins a stored video row with its asset and an optional user.
 */
package blog.selmetec.data.database.dao.video

import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.user.User

data class Video(
    val video: DBVideo,

    val asset: Asset,

    val user: User?
)
