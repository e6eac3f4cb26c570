/*
 * Holds an item with a status and URL; unlike the background entities, its orientation may be
 * null.
 */
package blog.selmetec.data.entity.resources

import blog.selmetec.data.entity.common.Orientation

data class TeldeDexEntity(val description: String?, val id: String, val name: String?, val orientation: Orientation?, val status: String, val url: String, override val lastModifiedDate: String?)
    : IResource
