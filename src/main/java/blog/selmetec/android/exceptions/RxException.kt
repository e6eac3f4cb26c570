/*
 * Abstract unchecked base for NoInternetException and UnauthorizedException, so callers can catch
 * both with one type.
 */
package blog.selmetec.android.exceptions

abstract class RxException : RuntimeException()
