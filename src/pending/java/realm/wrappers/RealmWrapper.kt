package realm.wrappers

import realm.core.Realm

/**
 * A wrapper class for [Realm].
 */
class RealmWrapper(private val realm: Realm)
