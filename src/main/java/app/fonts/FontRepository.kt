/*
 * Wraps the main database's fonts DAO in RxJava sources that subscribe on the io scheduler:
 * insertFonts runs a blocking bulk insert inside a Single, and getFonts converts each database
 * Font row to the asset Font model through FontMapper.
 */
package app.fonts

import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.fonts.Font
import blog.selmetec.data.entity.resources.UserFontEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class FontRepository constructor(private val database: IMainDatabaseDataSource) : FontsRepository {
    private object FontMapper : Function<List<Font>, List<blog.selmetec.data.cdm.asset.Font>> {
        override fun apply(fonts: List<Font>) = fonts.map { font -> blog.selmetec.data.cdm.asset.Font(font) }
    }

    private fun insertAllFontsBlocking(fonts: List<UserFontEntity>) = database.fontsDao().insertAllFonts(fonts)

    /**
     * fromCallable defers the insert, so nothing is written until the Single is subscribed.
     */
    override fun insertFonts(fonts: List<UserFontEntity>) = Single.fromCallable { insertAllFontsBlocking(fonts) }.subscribeOn(Schedulers.io())

    override fun getFonts() =
        database.fontsDao()
            .getFonts()
            .map(FontMapper)
            .subscribeOn(Schedulers.io())
}
