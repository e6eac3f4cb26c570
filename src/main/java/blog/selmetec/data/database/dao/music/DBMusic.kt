/*
 * Room row for a local music track, with an optional link to an asset.
 */
package blog.selmetec.data.database.dao.music

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.resources.BackgroundMusicEntity
import java.util.UUID

@Entity(tableName = "local_music")
data class DBMusic(
    @PrimaryKey val id: String,
    val name: String,

    @ColumnInfo(name = "playlist_id")
    val assetId: UUID? = null
) {
    /**
     * Copies only id and name; assetId stays null until the caller sets it.
     */
    constructor(music: BackgroundMusicEntity) : this(
        id = music.id,
        name = music.name
    )
}
