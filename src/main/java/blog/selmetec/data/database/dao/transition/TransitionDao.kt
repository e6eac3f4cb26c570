/*
 * Room DAO for transitions that also inherits asset operations from AssetDao, offering both Single
 * and blocking reads. insertAllList brings the table in line with a list of TransitionEntity. It
 * prunes stale ids and pairs each incoming transition with its existing asset or a newly built
 * one. It then writes the asset and metadata rows before the transition rows.
 */
package blog.selmetec.data.database.dao.transition

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.resources.TransitionEntity
import app.storage.StorageFolders

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.UUID

@Dao
interface TransitionDao : AssetDao {
    @Query("SELECT * FROM transition_table")
    fun getAll(): Single<List<Transition>>

    @Query("SELECT * FROM transition_table")
    fun getAllSync(): List<Transition>

    /**
     * Casts the bound parameter to INTEGER before comparing it with the id column, and returns the
     * mapped row by blocking the caller.
     */
    @Query("SELECT * FROM transition_table WHERE id = CAST(:id AS INTEGER)")
    fun getTransitionById(id: Int): Transition

    // Replaces the stored transitions with the given ones, reusing already known assets
    fun insertAllList(transitions: List<TransitionEntity>) {
        // Snapshot taken before pruning, used only to look up the existing asset for each incoming
        // id.
        val currentTransitions = getAllSync()
        val ids = transitions.map { it.id }
        // Removes transition rows whose id is not incoming; their asset rows stay, since the
        // cascade runs only from asset to transition.
        deleteTransitionsExceptSync(*ids.toIntArray())

        val dbTransitions: MutableList<Transition> = mutableListOf()
        transitions.forEach { transition ->
            val idAsset = UUID.randomUUID()
            val metadataId = UUID.randomUUID()
            val currentTransition = currentTransitions.firstOrNull { it.dbTransition.id == transition.id }
            val currentAsset = currentTransition?.asset
            // An existing asset keeps its id, so the reused asset row and the transition stay
            // linked.
            val dbTransition = DBTransition(transition).copy(assetId = currentAsset?.asset?.id ?: idAsset)
            val asset = if (currentAsset == null) {
                val type = AssetType.VIDEO

                val localPathFile = File(
                    StorageFolders.assets,
                    type.fileName
                ).absolutePath

                Asset(
                    asset = DBAsset(
                        id = idAsset,
                        type = type,
                        downloadStatusType = SyncStatusType.COMPLETED,
                        downloadProgress = 100.0,
                        localPath = localPathFile,
                        remoteUrl = transition.url,
                        metadataId = metadataId,
                        lastModifiedDate = transition.lastModifiedDate
                    ),
                    metadata = DBAssetMetadata(
                        id = metadataId,
                        duration = transition.durationInMilisecords * 1_000L
                    ),
                    emptyList()
                )
            } else {
                // Existing assets keep their id, local path and download state; only remoteUrl and
                // lastModifiedDate are refreshed.
                currentAsset.copy(
                    asset = currentAsset.asset.copy(
                        remoteUrl = transition.url,
                        lastModifiedDate = transition.lastModifiedDate
                    )
                )
            }
            dbTransitions.add(
                Transition(
                    dbTransition = dbTransition,
                    asset = asset
                )
            )
        }

        // Assets go in first so that every transition's assetId foreign key already finds its
        // parent row.
        insertAssets(
            assets = dbTransitions.mapNotNull { it.asset?.asset },
            metadata = dbTransitions.mapNotNull { it.asset?.metadata }
        )
        // REPLACE rewrites rows that share an id, so kept transitions are updated in place.
        insertListSync(transitions = dbTransitions.map { it.dbTransition })
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListSync(transitions: List<DBTransition>)

    /**
     * Emits the number of deleted rows; deleteTransitionsExceptSync runs the same statement
     * blocking.
     */
    @Query("DELETE FROM transition_table WHERE id NOT IN (:ids)")
    fun deleteTransitionsExcept(vararg ids: Int): Single<Int>

    @Query("DELETE FROM transition_table WHERE id NOT IN (:ids)")
    fun deleteTransitionsExceptSync(vararg ids: Int)
}
