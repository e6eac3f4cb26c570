/*
 * Value class that pairs a project id with one CollaborativeAudioMixer, and compares both fields
 * for equality.
 */
package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.colaboration.models.CollaborativeAudioMixer
import blog.selmetec.data.common.ObjectIdParcelable

data class UpdateAudioMixerPayload(
    val projectId: ObjectIdParcelable,
    val audioMixer: CollaborativeAudioMixer
)
