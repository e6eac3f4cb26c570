/*
 * Declares an Exception subtype that carries no message or cause of its own.
 */
package blog.storybox.android.processing.android

class DecodeInitializationException : Exception()
