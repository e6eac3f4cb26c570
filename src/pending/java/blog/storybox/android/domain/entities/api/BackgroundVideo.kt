/*
 * Describes a background video, read from JSON or copied from a BackgroundVideoRow, and maps it to
 * a local file in the Keys.backgroundVideos folder that is named by its id.
 */
package blog.storybox.android.domain.entities.api

import android.net.Uri
import blog.storybox.android.Application.Keys
import blog.storybox.android.data.sources.room.entities.backgroundvideo.BackgroundVideoRow
import blog.storybox.android.domain.entities.Orientation
import com.google.gson.annotations.SerializedName
import java.io.File

data class BackgroundVideo(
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
    constructor(row: BackgroundVideoRow): this(
        row.description, row.id, row.name, row.orientation, row.url
    )

    /* Methods */
    fun getLocalFile(): File =
        Keys.backgroundVideos.let { folder ->
            Uri.parse(url).pathSegments.last().split(".").let { splittedURL ->
                val fileExtension = splittedURL[splittedURL.lastIndex]
                // Only the text after the last dot of the url's final path segment is kept, so
                // "clip.mp4" with id "a1" gives "a1.mp4" and the remote base name is dropped.
                File(folder.absolutePath, "$id.$fileExtension")
            }
        }
}
