/*
 * Holds the consent location string as a single immutable value.
 */
package blog.selmetec.android.model

data class ConsentVideo(
    val consentLocation: String,
)
