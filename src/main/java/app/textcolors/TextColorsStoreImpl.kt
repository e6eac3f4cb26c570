/*
 * Backs TextColorsStore with the main database's text colour DAO. Each TextColorEntity is wrapped
 * in a DBTextColor row on write, and each row in a TextColorEntity on read. Every query is
 * subscribed on the io scheduler.
 */
package app.textcolors

import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.textcolors.DBTextColor
import blog.selmetec.data.entity.resources.TextColorEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The company's text colours stored in the local database. */
class TextColorsStoreImpl(private val database: IMainDatabaseDataSource) : TextColorsStore {
    /**
     * Same Single as getTextColors, under the interface's load name.
     */
    override fun loadTextColors(): Single<List<TextColorEntity>> = getTextColors()

    override fun saveTextColors(colors: List<TextColorEntity>): Single<List<Long>> =
        database.textColorDao().insertTextColors(*colors.map { DBTextColor(it) }.toTypedArray()).subscribeOn(Schedulers.io())

    /**
     * The strings reach deleteAllTextColorsExcept unchanged, as a vararg array.
     */
    override fun deleteTextColors(colors: List<String>): Single<Int> =
        database.textColorDao().deleteAllTextColorsExcept(*colors.toTypedArray()).subscribeOn(Schedulers.io())

    override fun getTextColors(): Single<List<TextColorEntity>> =
        database.textColorDao().getTextColors().map { list -> list.map { TextColorEntity(it) } }.subscribeOn(Schedulers.io())
}
