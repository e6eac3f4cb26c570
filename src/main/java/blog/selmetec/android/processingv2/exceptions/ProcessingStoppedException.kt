/*
 * Declares an unchecked exception that carries no message and no cause.
 */
package blog.selmetec.android.processingv2.exceptions

class ProcessingStoppedException : RuntimeException()
