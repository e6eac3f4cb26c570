/*
 * Pairs a URL with a local File for a download.
 */
package blog.selmetec.data.entity.resources

import java.io.File

data class DownloadPayload(val url : String, val file : File)
