/*
 * Exception whose message is the given validation message.
 */
package blog.storybox.android.domain.entities

data class ValidationException(
    val errorMessage: String,
) : Exception(errorMessage)
