/*
 * Resource record with id, optional name and description, orientation, URL and primary flag; it is
 * not Parcelable.
 */
package blog.selmetec.data.entity.resources

import blog.selmetec.data.entity.common.Orientation

data class OpenerCloserEntity(
    val id: String,
    val name: String?,
    val description: String?,
    val orientation: Orientation,
    val url: String,
    val primary: Boolean,
    override val lastModifiedDate: String?,
) : IResource
