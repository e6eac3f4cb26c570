/*
 * Bundles a project's id with its disclaimer entity into one Parcelable value, so both travel
 * together as a single navigation argument.
 */
package blog.selmetec.android.features.main.projects.disclaimer

import android.os.Parcelable
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class DisclaimerData(
    val projectId: ObjectIdParcelable,
    val disclaimerEntity: DisclaimerEntity
) : Parcelable
