package blog.selmetec.data.cdm.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A different class from blog.selmetec.data.cdm.User, which the templates use.
 */
@Parcelize
class User (
    val collaborativeProjectId: String,

    val projectId: Long,

    val user: String,

    ) : Parcelable
