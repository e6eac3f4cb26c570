package lut

import blog.selmetec.data.cdm.asset.Lut
import blog.selmetec.data.entity.resources.LutEntity
import io.reactivex.rxjava3.core.Single

/** The company's LUTs stored on the device (LutRepositoryImpl is the Room one). */
interface LutRepository {
    fun insertLuts(luts: List<LutEntity>): Single<Unit>

    fun deleteUnusedLuts(ids: List<String>): Single<Int>

    fun getLuts(): Single<List<Lut>>
}
