/*
 * Lists a project member's role: owner, collaborator, or pending invite.
 */
package blog.selmetec.android.model

enum class ProjectRole {
    OWNER,
    COLLABORATOR,
    PENDING_INVITE
}
