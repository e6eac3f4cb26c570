/*
 * Pairs a stored closer row with its optional asset record.
 */
package blog.selmetec.data.database.dao.closers

import blog.selmetec.data.database.dao.asset.Asset

data class Closer(
    val dbCloser: DBCloser,
    val asset: Asset?,
)
