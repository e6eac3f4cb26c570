/*
 * Reads closers from the local database's closers DAO as OpenerCloser values and writes or prunes
 * them, with every call subscribed on the io scheduler.
 */
package app.closers

import blog.selmetec.data.cdm.asset.OpenerCloser
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.OpenerCloserEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The company's closers stored in the local database. */
class ClosersRepositoryImpl(private val database: IMainDatabaseDataSource) : ClosersRepository {
    /**
     * Each stored entity becomes one OpenerCloser; an empty result gives an empty list.
     */
    override fun getClosers(orientation: Orientation): Single<List<OpenerCloser>> =
        database.closersDao().getClosers(orientation).map { list -> list.map { OpenerCloser(it) } }.subscribeOn(Schedulers.io())

    override fun getAllClosers(): Single<List<OpenerCloser>> =
        database.closersDao().getClosers().map { list -> list.map { OpenerCloser(it) } }.subscribeOn(Schedulers.io())

    /**
     * fromCallable defers the insert until subscription, so nothing is written unless the Single
     * is subscribed.
     */
    override fun updateClosers(entities: List<OpenerCloserEntity>): Single<Unit> =
        Single.fromCallable { database.closersDao().insertAllClosers(entities) }.subscribeOn(Schedulers.io())

    /**
     * The id list is copied to an array and spread into the DAO's vararg parameter.
     */
    override fun deleteClosers(entities: List<String>): Single<Int> =
        database.closersDao().deleteAllClosersExcept(*entities.toTypedArray()).subscribeOn(Schedulers.io())
}
