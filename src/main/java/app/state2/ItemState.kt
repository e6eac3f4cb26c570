/*
 * Mutable index, total and untyped payload for an item, with idle and active codes 0 and 1 exposed
 * read-only.
 */
package app.state2

class ItemState {
    var index: Int = 0
    var total: Int = 0
    var payload: Any? = null

    companion object {
        private const val STATE_IDLE: Int = 0
        private const val STATE_ACTIVE: Int = 1

        val stateIdle: Int
            get() = STATE_IDLE

        val stateActive: Int
            get() = STATE_ACTIVE
    }
}
