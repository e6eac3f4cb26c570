/*
 * Describes a background image, read from JSON or copied from a BackgroundImageRow, and maps it to
 * a local file in the Keys.backgroundImages folder that is named by its id.
 */
package blog.storybox.android.domain.entities.api

import android.net.Uri
import blog.storybox.android.Application.Keys
import blog.storybox.android.data.sources.room.entities.backgroundimage.BackgroundImageRow
import blog.storybox.android.domain.entities.Orientation
import com.google.gson.annotations.SerializedName
import java.io.File

data class BackgroundImage(
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("orientation")
    val orientation: Orientation,
    @SerializedName("url")
    val url: String
){
    /* Constructors */
    constructor(row: BackgroundImageRow): this(
        row.description, row.id, row.name, row.orientation, row.url
    )

    /* Methods */
    fun getLocalFile(): File =
        Keys.backgroundImages.let { folder ->
            Uri.parse(url).pathSegments.last().split(".").let { splittedURL ->
                val fileExtension = splittedURL[splittedURL.lastIndex]
                // For id "7" and a last path segment of "photo.v2.png", the split gives photo, v2
                // and png, so the file is "7.png". A segment without a dot becomes the whole
                // extension.
                File(folder.absolutePath, "$id.$fileExtension")
            }
        }
}
