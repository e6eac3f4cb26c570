/*
 * Implements MusicRepository on the database's music DAO, wrapping each operation in a Single
 * whose database work is subscribed on the io scheduler. Inserts go through fromCallable,
 * deletions and reads come straight from the DAO, and reads are converted from database rows into
 * asset Music models.
 */
package calnorel

import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.music.Music
import blog.selmetec.data.entity.resources.BackgroundMusicEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class CalnoRelManager(private val appDatabase: IMainDatabaseDataSource) : MusicRepository {

    override fun insertMusicList(musicList: List<BackgroundMusicEntity>): Single<Unit> {
        // The insert runs only when the returned Single is subscribed, not when this method is
        // called.
        return Single.fromCallable { insertMusic(musicList) }.subscribeOn(Schedulers.io())
    }

    override fun deleteMusicExcept(ids: List<String>): Single<Int> {
        return appDatabase.musicDao().deleteMusicExcept(*ids.toTypedArray())
            .subscribeOn(Schedulers.io())
    }

    override fun getMusic(): Single<List<blog.selmetec.data.cdm.asset.Music>> {
        // map comes after observeOn, so MusicMapper runs on the main thread.
        return appDatabase.musicDao().getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(MusicMapper)
    }

    private fun insertMusic(musicList: List<BackgroundMusicEntity>) {
        appDatabase.musicDao().insertMusicList(musicList)
    }

    // Converts database rows into asset models
    private object MusicMapper : Function<List<Music>, List<blog.selmetec.data.cdm.asset.Music>> {
        override fun apply(t: List<Music>): List<blog.selmetec.data.cdm.asset.Music> =
            t.map { blog.selmetec.data.cdm.asset.Music(it) }
    }

}
