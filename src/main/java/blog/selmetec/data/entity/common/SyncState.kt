/*
 * Sync states carried with integer codes: UNKNOWN is -1, the others run 0 to 5.
 */
package blog.selmetec.data.entity.common

enum class SyncState(val code: Int) {
    UNKNOWN(-1),
    REMOTE_SYNCED(0),
    REMOTE_UNSYNCED(1),
    REMOTE_SYNCING(2),
    LOCAL_SYNCED(3),
    LOCAL_UNSYNCED(4),
    LOCAL_SYNCING(5),
}
