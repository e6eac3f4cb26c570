/*
 * Describes a background music track; unlike its siblings, it is not a data class.
 */
package blog.selmetec.data.entity.resources

class BackgroundMusicEntity(val id: String, val name: String, val url: String, val thumbnail: String?, val size: Int, val duration: Int, val category: String?, override val lastModifiedDate: String?) : IResource
