/*
 * Lifecycle state stored on each asset row; ACTIVE is the DBAsset default.
 */
package blog.selmetec.data.database.dao.asset

enum class AssetStatus {
    ACTIVE,
    DELETED
}
