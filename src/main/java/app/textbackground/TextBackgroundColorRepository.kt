/*
 * Stores and reads text background colors through the main database's DAO, exposing each operation
 * as an RxJava Single. Each method builds one DAO call, converts between entities, DB rows and
 * Color values, and subscribes on Schedulers.io() so the database work runs on that scheduler.
 */
package app.textbackground

import blog.selmetec.data.cdm.asset.Color
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.textbackgroundcolors.DBTextBackgroundColor
import blog.selmetec.data.entity.resources.TextBackgroundColorEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class TextBackgroundColorRepository(private val database: IMainDatabaseDataSource) :
    TextBackgroundColorsRepository {

    /**
     * Each entity is wrapped in a DBTextBackgroundColor and spread into the DAO call as varargs.
     * The work is subscribed on Schedulers.io().
     */
    override fun insert(colors: List<TextBackgroundColorEntity>): Single<*> =
        database.textBackgroundColorDao()
            .insertTextBackgroundColors(*colors.map { DBTextBackgroundColor(it) }
                .toTypedArray())
            .subscribeOn(Schedulers.io())

    /**
     * The ids are spread into the DAO call as varargs; which rows are removed is decided by that
     * DAO query.
     */
    override fun deleteExcept(ids: List<String>): Single<*> =
        database.textBackgroundColorDao()
            .deleteAllTextBackgroundColorsExcept(*ids.toTypedArray())
            .subscribeOn(Schedulers.io())

    /**
     * Runs the same DAO query as getTextBackgroundColors but wraps each row in a full entity,
     * keeping the row order.
     */
    override fun getTextBackgroundColorEntities(): Single<List<TextBackgroundColorEntity>> =
            database.textBackgroundColorDao()
                .getTextBackgroundColors()
                .map { it.map {
                    TextBackgroundColorEntity(it)
                } }
                .subscribeOn(Schedulers.io())

    /**
     * Keeps only each row's color value, wrapped in a Color.
     */
    override fun getTextBackgroundColors(): Single<List<Color>> =
        database.textBackgroundColorDao()
            .getTextBackgroundColors()
            .map { it.map {
                Color(it.color)
            } }
            .subscribeOn(Schedulers.io())
}
