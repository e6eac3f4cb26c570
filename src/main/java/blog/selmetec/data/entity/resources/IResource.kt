/*
 * Lets any resource report an optional last-modified date string.
 */
package blog.selmetec.data.entity.resources

interface IResource {
  val lastModifiedDate : String?
}
