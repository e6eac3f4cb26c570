package blog.selmetec.data.entity.project.disclaimer

/**
 * Disclaimer payload
 *
 * @property confirmationAttribute the confirmation attribute
 * @property createDate the creation date
 * @property deviceId the device id
 * @property language the language
 * @property platform the platform
 * @property userName the user name
 * @property text the disclaimer text
 */
data class DisclaimerPayload(
    val confirmationAttribute: String,
    val createDate: String,
    val deviceId: String,
    val language: String,
    val platform: String,
    val userName: String,
    val text: String,
)
