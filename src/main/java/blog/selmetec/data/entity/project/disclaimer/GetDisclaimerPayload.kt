package blog.selmetec.data.entity.project.disclaimer

/**
 * Get disclaimer payload
 *
 * @property modifiedSince the last modification date
 * @property language the requested language
 */
data class GetDisclaimerPayload(
    val modifiedSince: String,
    val language: String
)
