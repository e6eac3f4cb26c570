package app.collections

/**
 * A list holding this value, or an empty list when it is null.
 */
fun <T> T?.toListOrEmpty(): List<T> = if (this == null) emptyList() else listOf(this)
