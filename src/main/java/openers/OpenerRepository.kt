/*
 * Reads, saves and prunes opener/closer records in the main database, with every DAO call
 * subscribed on the io scheduler. Reads convert stored Opener rows one by one into OpenerCloser
 * models through private converter objects. Saving wraps the DAO insert in a Single so that it
 * runs off the caller's thread.
 */
package openers

import blog.selmetec.data.cdm.asset.OpenerCloser
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.openers.Opener
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.OpenerCloserEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class OpenerRepository(private val database: IMainDatabaseDataSource) : OpenersRepository {

    override fun getAllOpeners(): Single<List<OpenerCloser>> {
        return database.openersDao()
            .getOpeners()
            .subscribeOn(Schedulers.io())
            .map(ToOpenerClosers::toOpenerClosers)
    }

    override fun saveOpeners(openerClosers: List<OpenerCloserEntity>): Single<Unit> {
        // fromCallable defers the insert until subscription, so nothing is written if the returned
        // Single is never subscribed.
        return Single.fromCallable { insertOpeners(openerClosers) }
            .subscribeOn(Schedulers.io())
    }

    override fun deleteOpenersExcept(ids: List<String>): Single<Int> {
        // The id list is spread into the DAO's vararg parameter; the Single emits the DAO's Int
        // result.
        return database.openersDao()
            .deleteAllOpenersExcept(*ids.toTypedArray())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same row conversion as getAllOpeners, limited to one orientation.
     */
    override fun getOpeners(orientation: Orientation): Single<List<OpenerCloser>> {
        return database.openersDao()
            .getOpeners(orientation)
            .subscribeOn(Schedulers.io())
            .map(ToOpenerClosersList::toOpenerClosers)
    }

    private fun insertOpeners(openerClosers: List<OpenerCloserEntity>) {
        database.openersDao()
            .insertAllOpeners(openerClosers)
    }

    private object ToOpenerClosers {
        fun toOpenerClosers(openers: List<Opener>) = openers.map { OpenerCloser(it) }
    }

    private object ToOpenerClosersList {

        fun toOpenerClosers(openers: List<Opener>) = openers.map { OpenerCloser(it) }
    }

}
