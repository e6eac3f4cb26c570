/*
 * Pairs a project id with the UUID of a rendered video.
 */
package blog.selmetec.android.model

import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

data class RenderSuccessModel(
    val projectId: ObjectIdParcelable,
    val videoId: UUID
)
