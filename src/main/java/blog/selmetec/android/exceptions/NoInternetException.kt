/*
 * RxException subclass with no fields, message or cause of its own.
 */
package blog.selmetec.android.exceptions

class NoInternetException : RxException()
