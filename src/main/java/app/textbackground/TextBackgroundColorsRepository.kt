/*
 * Declares reactive access to locally stored text background colours: insert entities, delete
 * through deleteExcept, and read them back either as TextBackgroundColorEntity or as Color lists.
 */
package app.textbackground

import blog.selmetec.data.cdm.asset.Color
import blog.selmetec.data.entity.resources.TextBackgroundColorEntity
import io.reactivex.rxjava3.core.Single

/** The company's text background colours stored on the device. */
interface TextBackgroundColorsRepository {
    fun insert(colors: List<TextBackgroundColorEntity>): Single<*>

    fun deleteExcept(ids: List<String>): Single<*>

    fun getTextBackgroundColorEntities(): Single<List<TextBackgroundColorEntity>>

    fun getTextBackgroundColors(): Single<List<Color>>
}
