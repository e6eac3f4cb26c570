/*
 * Reads, inserts and deletes logos through the main database's logo DAO, subscribing each call on
 * the io scheduler and mapping DAO Logo rows into asset Logo objects.
 */
package app.data.logos

import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.logo.Logo
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.LogoEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class LogoRepositoryImpl(private val database: IMainDatabaseDataSource) : LogoRepository {

    override fun getLogos() = database.logoDao().getLogos().map { it.toAssets() }.subscribeOn(Schedulers.io())
    override fun getLogos(orientation: Orientation) = database.logoDao().getLogos(orientation).map { it.toAssets() }.subscribeOn(Schedulers.io())
    /**
     * fromCallable defers the insert until subscription, so nothing is written unless the returned
     * Single is subscribed.
     */
    override fun saveLogos(logos: List<LogoEntity>) = Single.fromCallable { database.logoDao().insertAllLogos(logos) }.subscribeOn(Schedulers.io())
    override fun loadLogos() = database.logoDao().deleteAll().subscribeOn(Schedulers.io())

    private fun List<Logo>.toAssets() = map { blog.selmetec.data.cdm.asset.Logo(it) }

}
