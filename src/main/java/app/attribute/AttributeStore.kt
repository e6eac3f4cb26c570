/*
 * Declares an untyped key-value store whose values are Any, so callers cast whatever they read
 * back.
 */
package app.attribute

interface AttributeStore {
    // no generics here

    fun remove2(key: AttributeKey)

    /**
     * Turns a missing key into IllegalStateException whose message names the key.
     */
    fun getOrThrow(key: AttributeKey): Any {
        return get2(key) ?: error("No instance for key $key")
    }

    fun get2(key: AttributeKey): Any?

    fun contains(key: AttributeKey): Boolean

    fun put2(key: AttributeKey, value: Any)

    fun getOrPut(key: AttributeKey, defaultValue: () -> Any): Any

    fun keys(): List<AttributeKey>
}
