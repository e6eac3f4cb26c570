/*
 * Declares asset storage as typed RxJava Singles: batch save, lookup by UUID or by name, and
 * delete; save and delete emit kotlin Unit.
 */
package app.data.asset;

import blog.selmetec.data.cdm.asset.Asset;

import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;

import java.util.List;
import java.util.UUID;

public interface AssetRepository {

    Single<Unit> saveAssets(List<Asset> assets);

    Single<Asset> getAsset(final UUID id);

    Single<List<Asset>> findAssetByName(String action);

    Single<Unit> deleteAsset(Asset existingAsset);
}
