/*
 * Keeps background colours in the local database. Reads map DAO rows to entities, saves map
 * entities to DAO rows, and the delete passes the ids to keep to the DAO's delete-except query.
 * Every call subscribes to its DAO work on the io scheduler.
 */
package app.colors

import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.backgroundcolors.DBBackgroundColor
import blog.selmetec.data.entity.resources.BackgroundColorEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The background colours a colour scene can be made of.
 */
interface BackgroundColorsRepository {
    val backgroundColors: Single<List<BackgroundColorEntity>>

    fun saveBackgroundColors(colors: List<BackgroundColorEntity>): Single<List<Long>>

    fun deleteBackgroundColorsExcept(ids: List<String>): Single<Int>
}

/**
 * Reads the colours stored in the local database, in the DAO's order, on each access.
 */
class BackgroundColorsRepositoryImpl(private val database: IMainDatabaseDataSource) : BackgroundColorsRepository {
    override val backgroundColors: Single<List<BackgroundColorEntity>>
        get() = database.backgroundColorsDao().getBackgroundColors()
            .map { colors -> colors.map { BackgroundColorEntity(it) } }
            .subscribeOn(Schedulers.io())

    /**
     * Each entity becomes a DBBackgroundColor and the rows are spread as varargs, and the
     * resulting list is whatever the DAO insert emits.
     */
    override fun saveBackgroundColors(colors: List<BackgroundColorEntity>): Single<List<Long>> =
        database.backgroundColorsDao().insertBackgroundColors(*colors.map { DBBackgroundColor(it) }.toTypedArray())
            .subscribeOn(Schedulers.io())

    /**
     * The ids are spread as varargs, so an empty list passes no ids to the DAO.
     */
    override fun deleteBackgroundColorsExcept(ids: List<String>): Single<Int> =
        database.backgroundColorsDao().deleteAllColorsExcept(*ids.toTypedArray()).subscribeOn(Schedulers.io())
}
