/*
 * Reads background image rows from the main database's DAO as Rx Singles and maps each entity list
 * into asset BackgroundImage objects. It also inserts rows and prunes every row whose id is not in
 * a kept list. Reads run as DAO Single, then a private mapper object, then the io scheduler.
 * Writes wrap the blocking insert in Single.fromCallable so that nothing runs until subscription.
 * The repository keeps no state beyond the injected data source.
 */
package app.backgrounds.data

import blog.selmetec.data.cdm.asset.BackgroundImage
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.backgroundImage.BackgroundImage as BackgroundImageEntity
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Every operation is subscribed on the scheduler from Schedulers.io(), so callers can subscribe
 * from any thread without the DAO running on it.
 */
class BackgroundImageRepository(
    private val database: IMainDatabaseDataSource
) : BackgroundImagesRepository {

    /**
     * Returns all rows through the Alt mapper, which converts each list element as it stands, so
     * an empty list from the DAO arrives as an empty list.
     */
    override fun getAllBackgroundImages()
            : Single<List<BackgroundImage>> =
        database.backgroundImageDao()
            .getBackgroundImages()
            .map(BackgroundImageToAssetMapperAlt)
            .subscribeOn(Schedulers.io())

    /**
     * The orientation filter runs in the DAO query itself; the mapper here converts entities
     * exactly as the Alt mapper does.
     */
    override fun getBackgroundImagesByOrientation(orientation: Orientation)
            : Single<List<BackgroundImage>> =
        database.backgroundImageDao()
            .getBackgroundImages(orientation)
            .map(BackgroundImageToAssetMapper)
            .subscribeOn(Schedulers.io())

    override fun saveBackgroundImages(
        values: List<blog.selmetec.data.entity.resources.BackgroundImageEntity>
    ) =
        Single.fromCallable {
            // The insert runs inside fromCallable, so nothing is written until the Single is
            // subscribed. The Single emits whatever insertAllBackgroundImages returns, and an
            // exception it throws becomes onError.
            database
                .backgroundImageDao()
                .insertAllBackgroundImages(values)
        }.subscribeOn(Schedulers.io())

    /*
     Remove any background images whose ids are not
     included in the given list
     */
    override fun deleteBackgroundImagesExcept(
        value: List<String>
    ) =
        database.backgroundImageDao()
            .deleteAllBackgroundImagesExcept(
                *value.toTypedArray()
            )
            .subscribeOn(Schedulers.io())

    /**
     * Rx Function that wraps each entity in one BackgroundImage, keeping order and size; for
     * example, three entities give three assets in the same order.
     */
    private object BackgroundImageToAssetMapper
        : Function<List<BackgroundImageEntity>,
            List<BackgroundImage>> {

        override fun apply(value: List<BackgroundImageEntity>)
                : List<BackgroundImage> =
            value.map { entity ->
                BackgroundImage(
                    entity
                )
            }
    }

    /**
     * Performs the same one-to-one conversion as BackgroundImageToAssetMapper.
     */
    private object BackgroundImageToAssetMapperAlt
        : Function<List<BackgroundImageEntity>,
            List<BackgroundImage>> {

        override fun apply(value: List<BackgroundImageEntity>)
                : List<BackgroundImage> =
            value.map { entity ->
                BackgroundImage(
                    entity
                )
            }
    }
}
