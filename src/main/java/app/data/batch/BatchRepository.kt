/*
 * Stores symbol entities and reads them back as Symbol models, with every DAO call on the io
 * scheduler.
 */
package app.data.batch

import blog.selmetec.data.cdm.asset.Symbol
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.entity.resources.SymbolEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The company's symbols stored on the device. */
interface BatchRepository {
    fun upload(symbols: List<SymbolEntity>): Single<Unit>

    fun remove(ids: List<String>): Single<Int>

    fun fetchAll(): Single<List<Symbol>>
}

class BatchRepositoryImpl(private val database: IMainDatabaseDataSource) : BatchRepository {
    /**
     * fromCallable defers the insert until subscription, so each subscription inserts again.
     */
    override fun upload(symbols: List<SymbolEntity>): Single<Unit> =
        Single.fromCallable { database.symbolDao().insertAllList(symbols) }.subscribeOn(Schedulers.io())

    /**
     * The ids are spread into the DAO's vararg call. An empty list spreads to no arguments.
     */
    override fun remove(ids: List<String>): Single<Int> =
        database.symbolDao().deleteSymbolsExcept(*ids.toTypedArray()).subscribeOn(Schedulers.io())

    /**
     * The outer map acts on the emitted list, and the inner map converts each row.
     */
    override fun fetchAll(): Single<List<Symbol>> =
        database.symbolDao().getAll().map { symbols -> symbols.map { Symbol(it) } }.subscribeOn(Schedulers.io())
}
