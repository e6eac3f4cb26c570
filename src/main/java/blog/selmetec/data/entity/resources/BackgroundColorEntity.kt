/*
 * Holds a background color, read from JSON through Gson or built from a stored DBBackgroundColor
 * row.
 */
package blog.selmetec.data.entity.resources

import blog.selmetec.data.database.dao.backgroundcolors.DBBackgroundColor

import com.google.gson.annotations.SerializedName

data class BackgroundColorEntity(@SerializedName("color") val color: String, @SerializedName("id") val id: String, override val lastModifiedDate: String?) : IResource {
  /**
   * Rows from the database have no lastModifiedDate, so it is set to null.
   */
  constructor(backgroundColor: DBBackgroundColor) : this(backgroundColor.color, backgroundColor.id, null)
}
