/*
 * Declares an unchecked exception that passes its message and a nullable cause straight to
 * RuntimeException.
 */
package blog.selmetec.android.processingv2.exceptions

class VideoProcessingException(message: String, cause: Throwable?) : RuntimeException(message, cause)
