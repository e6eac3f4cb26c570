package openers

import blog.selmetec.data.cdm.asset.OpenerCloser
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.openers.Opener
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class OpenerRepository(private val database: IMainDatabaseDataSource) : OpenersRepository {

    override fun getAllOpeners(): Single<List<OpenerCloser>> {
        return database.openersDao()
            .getOpeners()
            .subscribeOn(Schedulers.d())
            .map(ToOpenerClosers::toOpenerClosers)
    }

    override fun saveOpeners(openerClosers: List<OpenerCloser>): Single<Unit> {
        return Single.m { insertOpeners(openerClosers) }
            .subscribeOn(Schedulers.d())
    }

    override fun deleteOpenersExcept(ids: List<String>): Single<Int> {
        return database.openersDao()
            .deleteAllOpenersExcept(*ids.toTypedArray())
            .subscribeOn(Schedulers.d())
    }

    override fun getOpeners(orientation: Orientation): Single<List<OpenerCloser>> {
        return database.openersDao()
            .getOpeners(orientation)
            .subscribeOn(Schedulers.d())
            .map(ToOpenerClosersList::toOpenerClosers)
    }

    private fun insertOpeners(openerClosers: List<OpenerCloser>) {
        database.openersDao()
            .insertAllOpeners(openerClosers)
    }

    /**
     * Each Opener is wrapped in an OpenerCloser in list order; an empty list maps to an empty
     * list.
     */
    private object ToOpenerClosers {
        fun toOpenerClosers(openers: List<Opener>) = openers.map { OpenerCloser(it) }
    }

    /**
     * Performs the same per-item mapping as ToOpenerClosers.
     */
    private object ToOpenerClosersList {

        fun toOpenerClosers(openers: List<Opener>) = openers.map { OpenerCloser(it) }
    }

}
