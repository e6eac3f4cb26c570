/*
 * Represents an opener or closer entry, built from either kind of database entity, and computes
 * where its local file lives. Both file getters derive the name the same way and differ only in
 * their base directory.
 */
package blog.storybox.android.domain.entities.api

import android.net.Uri
import blog.storybox.android.Application
import blog.storybox.android.data.sources.room.entities.closer.CloserEntity
import blog.storybox.android.data.sources.room.entities.opener.OpenerEntity
import blog.storybox.android.domain.entities.Orientation
import java.io.File

data class OpenerCloser(
    val id: String?,
    val name: String?,
    val description: String?,
    val orientation: Orientation?,
    val url: String?,
    val primary: Boolean
) {
    // Local file is named after the id, keeping the extension of the remote file
    val closerFile: File
        get() {
            val uriStart = Uri.parse(url)
            val format = uriStart.pathSegments.last().split(".").last()
            return File(Application.Keys.CLOSERS.absolutePath, "$id.$format")
        }
    val openerFile: File
        get() {
            val uriStart = Uri.parse(url)
            val format = uriStart.pathSegments.last().split(".").last()
            return File(Application.Keys.OPENERS.absolutePath, "$id.$format")
        }

    constructor(entity: OpenerEntity) : this(entity.id, entity.name, entity.description, entity.orientation, entity.url, entity.primary)
    constructor(entity: CloserEntity) : this(entity.id, entity.name, entity.description, entity.orientation, entity.url, entity.primary)
}
