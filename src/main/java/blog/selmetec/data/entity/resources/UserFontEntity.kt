package blog.selmetec.data.entity.resources

/**
 * A font of the user's company as the server lists it.
 */
data class UserFontEntity(val id: String, val name: String, val url: String?, val lastModifiedDate: String?)
