/*
 * Stored in an asset's url_type column; URL is the DBAsset default.
 */
package blog.selmetec.data.database.dao.asset

enum class UrlType {
    OBJECT,
    URL
}
