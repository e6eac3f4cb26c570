package blog.selmetec.data.entity.project.collaboration

import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable

/**
 * Collaborative update background send message parameter class
 *
 * @property projectId parcelable id of the project
 * @property sceneId parcelable id of the scene to update
 * @property collaborativeScene new updated scene data
 */
data class UpdateVirtualBackgroundPayload(
    val projectId: ObjectIdParcelable,
    val sceneId: ObjectIdParcelable,
    val collaborativeScene: CollaborativeScene
)
