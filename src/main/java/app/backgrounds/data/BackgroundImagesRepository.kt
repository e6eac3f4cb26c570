package app.backgrounds.data

import blog.selmetec.data.cdm.asset.BackgroundImage
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundImageEntity
import io.reactivex.rxjava3.core.Single

/**
 * The background images an image scene can be made of, as BackgroundImageRepository keeps them.
 */
interface BackgroundImagesRepository {
    fun getAllBackgroundImages(): Single<List<BackgroundImage>>

    fun getBackgroundImagesByOrientation(orientation: Orientation): Single<List<BackgroundImage>>

    fun saveBackgroundImages(values: List<BackgroundImageEntity>): Single<Unit>

    fun deleteBackgroundImagesExcept(value: List<String>): Single<Int>
}
