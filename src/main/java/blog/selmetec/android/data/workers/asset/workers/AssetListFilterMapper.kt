/*
 * Converts each item to an asset with the transform and drops null results; with no transform at
 * all, any input yields an empty list.
 */
package blog.selmetec.android.data.workers.asset.workers

import blog.selmetec.data.cdm.asset.Asset
import io.reactivex.rxjava3.functions.Function

class AssetListFilterMapper<T>(private val transform: ((T) -> Asset?)?) :
    Function<List<T>, List<Asset>> {
    override fun apply(t: List<T>): List<Asset> {
        return if (transform == null) emptyList()
        else t.map(transform).filterNotNull()
    }
}
