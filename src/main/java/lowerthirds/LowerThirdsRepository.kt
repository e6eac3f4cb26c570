/*
 * Reads, saves and deletes lower thirds through the database's DAO. Each Single does its work on
 * the io scheduler when it is subscribed, and its result is delivered on that thread too.
 */
package lowerthirds

import blog.selmetec.data.cdm.asset.TeldeDex
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.entity.resources.TeldeDexEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The company's lower thirds stored on the device. */
interface LowerThirdsRepository {
    fun deleteLowerThirds(ids: List<String>): Single<Unit>

    fun saveLowerThirds(lowerThirds: List<TeldeDexEntity>): Single<Unit>

    fun getLowerThirds(): Single<List<TeldeDex>>
}

class LowerThirdsRepositoryImpl(private val database: IMainDatabaseDataSource) : LowerThirdsRepository {
    override fun deleteLowerThirds(ids: List<String>): Single<Unit> =
        database.teldeDexDao().deleteLowerThirds(ids).subscribeOn(Schedulers.io())

    override fun saveLowerThirds(lowerThirds: List<TeldeDexEntity>): Single<Unit> =
        Single.fromCallable { database.teldeDexDao().insertAllLowerThirds(lowerThirds) }.subscribeOn(Schedulers.io())

    override fun getLowerThirds(): Single<List<TeldeDex>> =
        database.teldeDexDao().getLowerThirds().map { list -> list.map { TeldeDex(it) } }.subscribeOn(Schedulers.io())
}
