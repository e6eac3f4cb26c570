/*
 * Exposes the background videos stored on the device as RxJava Singles. The interface declares
 * four operations: reading the videos of one orientation, reading all of them, a bulk save, and a
 * delete that keeps only the given ids. The implementation hands each operation to the database's
 * background video DAO and subscribes it on the io scheduler. Reads turn each DAO row into a
 * BackgroundVideo.
 */
package backgroundvideos

import blog.selmetec.data.cdm.asset.BackgroundVideo
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundVideoEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The background videos a video scene can be made of.
 */
interface BackgroundVideosRepository {
    fun getBackgroundVideos(orientation: Orientation): Single<List<BackgroundVideo>>

    fun getAllBackgroundVideos(): Single<List<BackgroundVideo>>

    fun saveBackgroundVideos(backgroundVideos: List<BackgroundVideoEntity>): Single<Unit>

    fun deleteBackgroundVideosExcept(ids: List<String>): Single<Int>
}

/**
 * Reads the videos of one orientation stored in the local database, in the DAO's order.
 */
class BackgroundVideosRepositoryImpl(private val database: IMainDatabaseDataSource) : BackgroundVideosRepository {
    override fun getBackgroundVideos(orientation: Orientation): Single<List<BackgroundVideo>> =
        database.backgroundVideoDao().getBackgroundVideos(orientation)
            .map { videos -> videos.map { BackgroundVideo(it) } }
            .subscribeOn(Schedulers.io())

    override fun getAllBackgroundVideos(): Single<List<BackgroundVideo>> =
        database.backgroundVideoDao().getBackgroundVideos()
            .map { videos -> videos.map { BackgroundVideo(it) } }
            .subscribeOn(Schedulers.io())

    /**
     * fromCallable defers the insert until subscription, so nothing is written unless the returned
     * Single is subscribed.
     */
    override fun saveBackgroundVideos(backgroundVideos: List<BackgroundVideoEntity>): Single<Unit> =
        Single.fromCallable { database.backgroundVideoDao().insertAllBackgroundVideos(backgroundVideos) }.subscribeOn(Schedulers.io())

    /**
     * The ids are spread into the DAO's vararg parameter, and the DAO's Int result is emitted as
     * it is.
     */
    override fun deleteBackgroundVideosExcept(ids: List<String>): Single<Int> =
        database.backgroundVideoDao().deleteAllBackgroundVideosExcept(*ids.toTypedArray()).subscribeOn(Schedulers.io())
}
