/*
 * Groups seven nullable text fields about a saved disclaimer into one value object.
 */
package blog.storybox.android.domain.entities.api

data class SaveDisclaimerPayload(
    val confirmationAttribute: String?,
    val createDate: String?,
    val deviceId: String?,
    val language: String?,
    val platform: String?,
    val userName: String?,
    val text: String?,
)
