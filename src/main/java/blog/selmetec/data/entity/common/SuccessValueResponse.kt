/*
 * Wraps one non-null value of any type; covariant, so a response of a subtype can stand where a
 * supertype is expected.
 */
package blog.selmetec.data.entity.common

data class SuccessValueResponse<out T : Any>(val value: T)
