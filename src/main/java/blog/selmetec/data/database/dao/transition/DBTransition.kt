/*
 * Room entity for one transition, keyed by the transition's own id rather than a generated one,
 * and optionally pointing at an asset row; deleting that asset cascades to its transitions.
 */
package blog.selmetec.data.database.dao.transition

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.entity.resources.TransitionEntity

import java.util.UUID

@Entity(
    tableName = "transition_table", foreignKeys = [
        ForeignKey(
            entity = DBAsset::class,
            parentColumns = ["id"],
            childColumns = ["assetId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class DBTransition(
    @PrimaryKey
    var id: Int = 0,
    val name: String,
    val duration: Long,
    val reference: String?,
    @ColumnInfo(index = true)
    val assetId: UUID? = null
) {
    /**
     * Copies id, name and duration from the entity and leaves reference and assetId null, so a
     * caller must set assetId itself, as TransitionDao does with copy.
     */
    constructor(transition: TransitionEntity) : this(
        id = transition.id,
        name = transition.name,
        duration = transition.durationInMilisecords.toLong(),
        reference = null,
        assetId = null
    )
}
