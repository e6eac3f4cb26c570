package blog.selmetec.data.entity

/**
 * Written from its callers: carries a value that may be missing through RxJava streams, which
 * cannot emit null themselves.
 */
data class Optional<T>(val value: T?)
