/*
 * An unchecked exception that passes its message and optional cause straight to RuntimeException.
 */
package blog.selmetec.data.common.exeption

class SelmetecException(message: String?, cause: Throwable? = null): RuntimeException(message, cause)
