/*
 * Pairs a company name with its redirect URI.
 */
package blog.storybox.android.domain.entities.api

data class SsoCompanyDTO(
    val name: String?,
    val redirectUri: String?
) {
    /**
     * A null name prints as "null".
     */
    override fun toString(): String {
        return name.toString()
    }
}
