/*
 * Copies every entry of another store into this one, overwriting entries with equal keys.
 */
package app.attribute

fun AttributeStore.putAll(other: AttributeStore) {
    other.keys().forEach { key ->
        put2(
            key = key,
            value = other.getOrThrow(key)
        )
    }
}
