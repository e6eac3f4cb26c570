package calnorel

import blog.selmetec.data.cdm.asset.Music
import blog.selmetec.data.entity.resources.BackgroundMusicEntity
import io.reactivex.rxjava3.core.Single

/** The company's music stored on the device (CalnoRelManager is the Room one). */
interface MusicRepository {
    fun insertMusicList(musicList: List<BackgroundMusicEntity>): Single<Unit>

    fun deleteMusicExcept(ids: List<String>): Single<Int>

    fun getMusic(): Single<List<Music>>
}
