/*
 * Converts between Asset models and database rows, and runs each DAO call on the io scheduler.
 * getAsset builds on the DAO's own reactive query. The other methods wrap blocking DAO calls in
 * fromCallable, so nothing runs until subscription.
 */
package app.data.asset

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

/**
 * The assets (downloaded and uploaded files) stored in the local database. deleteAsset writes the
 * given state of an asset back, as its callers use it.
 */
class AssetRepositoryImpl(private val database: IMainDatabaseDataSource) : AssetRepository {
    override fun saveAssets(assets: List<Asset>): Single<Unit> = Single.fromCallable {
        // mapNotNull drops assets without metadata, so the two lists can differ in length. For
        // example, three assets with one metadata give three asset rows and one metadata row.
        database.assetDao().insertAssets(assets.map { DBAsset(it) }, assets.mapNotNull { asset -> asset.metadata?.let { DBAssetMetadata(it) } })
    }.subscribeOn(Schedulers.io())

    /**
     * Errors from the DAO's Single pass through unmapped.
     */
    override fun getAsset(id: UUID): Single<Asset> =
        database.assetDao().getAssetsById(id).map { Asset(it) }.subscribeOn(Schedulers.io())

    /**
     * The argument is matched against the local path column. No match yields an empty list, not an
     * error.
     */
    override fun findAssetByName(action: String): Single<List<Asset>> =
        Single.fromCallable { database.assetDao().getAssetsByLocalPath(action).map { Asset(it) } }.subscribeOn(Schedulers.io())

    override fun deleteAsset(existingAsset: Asset): Single<Unit> = Single.fromCallable {
        val metadata = existingAsset.metadata
        // An asset without metadata is updated through the overload that takes no metadata row.
        if (metadata == null) database.assetDao().updateAsset(DBAsset(existingAsset))
        else database.assetDao().updateAsset(DBAsset(existingAsset), DBAssetMetadata(metadata))
    }.subscribeOn(Schedulers.io())
}
