/*
 * Enumerates synchronization states, each paired with a fixed integer code from -1 to 6.
 */
package blog.selmetec.data.entity.common

enum class CloudSynchronization(val code: Int) {
    Unknown(-1),
    Local(0),
    LocalSynchronizing(1),
    LocalSynchronized(2),
    Remote(3),
    RemoteSynchronizing(4),
    RemoteSynchronized(5),
    Deleted(6),
}
