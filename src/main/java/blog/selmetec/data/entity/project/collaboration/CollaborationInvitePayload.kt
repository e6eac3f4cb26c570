/*
 * Holds an email invite to scenes of one project; message may be null, and ids are plain Strings.
 */
package blog.selmetec.data.entity.project.collaboration

data class CollaborationInvitePayload(
    val email: String,
    val message: String?,
    val projectId: String,
    val projectName: String,
    val sceneIds: List<String>,
)
