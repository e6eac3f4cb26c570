/*
 * Wraps a non-empty name as a key compared by name alone; an empty name fails construction with
 * IllegalStateException.
 */
package app.attribute

class AttributeKey(private val name: String) {
    init {
        check(name.isNotEmpty()) { "Name can't be blank" }
    }

    override fun equals(other: Any?): Boolean = other is AttributeKey && name == other.name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "AttributeKey: $name"
}
