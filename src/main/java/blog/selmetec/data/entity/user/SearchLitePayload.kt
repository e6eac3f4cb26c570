/*
 * Holds a username filter string, defaulting to empty when none is given.
 */
package blog.selmetec.data.entity.user

data class SearchLitePayload(val usernameFilter: String = "")
