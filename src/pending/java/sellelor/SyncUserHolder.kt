/*
 * Keeps a User2 in a private field and adds no behaviour.
 */
package sellelor

import appservices.User2

class SyncUserHolder(
    private val user: User2,
) {
}
