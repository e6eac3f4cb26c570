/*
 * Holds an invite recipient's email and an optional message, which defaults to empty.
 */
package blog.selmetec.android.model

data class CollaborationInviteUserInfo(
    val email: String,
    val message: String = ""
)
