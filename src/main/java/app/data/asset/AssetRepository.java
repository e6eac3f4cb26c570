package app.data.asset;

import blog.selmetec.data.cdm.asset.Asset;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.UUID;

/**
 * Each call returns a Single, giving exactly one result or error.
 */
public interface AssetRepository {

    Single saveAssets(List assets);

    Single getAsset(final UUID id);

    Single findAssetByName(String action);

    Single deleteAsset(Asset existingAsset);
}
