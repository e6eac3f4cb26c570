/*
 * Value class that pairs a project id with a list of CollaborativeAudioClip values.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.colaboration.models.CollaborativeAudioClip
import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateAudioOverlaysPayload(
    val projectId: ObjectIdParcelable,
    val audioOverlays: List<CollaborativeAudioClip>
)
