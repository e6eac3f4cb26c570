/*
 * Describes a logo with URI, orientation and primary flag; no field has a JSON key annotation.
 */
package blog.selmetec.data.entity.resources

import blog.selmetec.data.entity.common.Orientation

data class LogoEntity(val id: String, val uri: String, val context: String, val description: String?, val orientation: Orientation, val provideReference: String, val primary: Boolean, override
val lastModifiedDate: String?) : IResource
