/*
 * Holds a logo's metadata, copied field by field from a LogoRow, and points to its cached image in
 * the Keys.logosFolder directory. The file name is provideReference taken as it is, not the id or
 * the uri.
 */
package blog.storybox.android.domain.entities.api

import blog.storybox.android.Application.Keys
import blog.storybox.android.data.sources.room.entities.logo.LogoRow
import blog.storybox.android.domain.entities.Orientation
import java.io.File

data class Logo(
    val id: String,
    val uri: String,
    val context: String,
    val description: String,
    val orientation: Orientation,
    val provideReference: String,
    val primary: Boolean
){

    /* Constructors */
    constructor(row: LogoRow): this(
        id = row.id,
        uri = row.uri,
        context = row.context,
        description = row.description,
        orientation = row.orientation,
        provideReference = row.provideReference,
        primary = row.primary
    )


    /* Methods */
    fun getLocalLogoFile(): File = File(Keys.logosFolder.absolutePath, provideReference)
}
