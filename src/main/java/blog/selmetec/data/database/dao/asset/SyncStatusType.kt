/*
 * Sync state for downloads and uploads; orderValue ranks ERROR at 1 up to COMPLETED at 5, unlike
 * the declaration order.
 */
package blog.selmetec.data.database.dao.asset

enum class SyncStatusType {
    NONE,
    SCHEDULED,
    IN_PROGRESS,
    COMPLETED,
    ERROR;

    fun orderValue(): Int = when (this) {
        NONE -> 2
        SCHEDULED -> 3
        IN_PROGRESS -> 4
        COMPLETED -> 5
        ERROR -> 1
    }
}
