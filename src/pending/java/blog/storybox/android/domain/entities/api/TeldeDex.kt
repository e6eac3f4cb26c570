/*
 * Holds a lower-third entry copied from a LowerThirdRow and locates its local JSON file in
 * Keys.lowerThirdsFolder.
 */
package blog.storybox.android.domain.entities.api

import blog.storybox.android.Application.Keys
import blog.storybox.android.data.sources.room.entities.lowerthird.LowerThirdRow
import blog.storybox.android.domain.entities.Orientation
import java.io.File

data class TeldeDex (
        val description: String,
        val id:String,
        val name: String,
        val orientation: Orientation,
        val status: String,
        val url: String
    ){

    /* Constructors */
    constructor(row: LowerThirdRow): this(
        row.description, row.id, row.name, row.orientation, row.status, row.url
    )

    /* Methods */
    fun teldeDexLocalFile(): File {
        // The file name is the id plus ".json", so id "42" maps to "42.json". The url plays no
        // part.
        return File(Keys.lowerThirdsFolder.absolutePath, "${id}.json")
    }
}
