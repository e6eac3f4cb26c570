/*
 * Implements the key-based AttributeStore operations over the map a subclass returns from
 * storage(); getOrPut is left to subclasses.
 */
package app.attribute

abstract class AbstractAttributeStore : AttributeStore {
    protected abstract fun storage(): MutableMap<AttributeKey, Any>

    final override fun remove2(key: AttributeKey) {
        storage().remove(key)
    }

    final override fun get2(key: AttributeKey): Any? {
        return storage().get(key)
    }

    final override fun contains(key: AttributeKey): Boolean {
        return storage().containsKey(key)
    }

    final override fun keys(): List<AttributeKey> {
        // Returns a copy of the key set, so callers may iterate while the store changes.
        return storage().keys.toList()
    }

    final override fun put2(key: AttributeKey, value: Any) {
        storage().put(key, value)
    }
}
