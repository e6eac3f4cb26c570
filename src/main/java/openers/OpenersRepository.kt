package openers

import blog.selmetec.data.cdm.asset.OpenerCloser
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.OpenerCloserEntity
import io.reactivex.rxjava3.core.Single

/** The company's openers stored on the device (OpenerRepository is the Room one). */
interface OpenersRepository {
    fun getAllOpeners(): Single<List<OpenerCloser>>

    fun saveOpeners(openerClosers: List<OpenerCloserEntity>): Single<Unit>

    fun deleteOpenersExcept(ids: List<String>): Single<Int>

    fun getOpeners(orientation: Orientation): Single<List<OpenerCloser>>
}
