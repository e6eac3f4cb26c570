package backgrounds

import blog.selmetec.data.cdm.asset.VirtualBackground
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The virtual backgrounds stored on the device for one orientation, as the virtual background
 * screen lists them. Written from VirtualBackgroundViewModel, its caller.
 */
class VirtualBackgroundRepository(private val virtualBackgroundDao: VirtualBackgroundDao) {

    fun listVirtualBackgrounds(orientation: Orientation): Single<List<VirtualBackground>> =
        virtualBackgroundDao.getAll(orientation).map { list -> list.map(::VirtualBackground) }

    // What the company resource sync stores and reads back
    fun saveVirtualBackgrounds(virtualBackgrounds: List<VirtualBackgroundEntity>): Single<Unit> =
        Single.fromCallable { virtualBackgroundDao.insertAllList(virtualBackgrounds) }.subscribeOn(Schedulers.io())

    fun deleteVirtualBackgroundsExcept(ids: List<String>): Single<Int> =
        virtualBackgroundDao.deleteExcept(*ids.toTypedArray()).subscribeOn(Schedulers.io())

    fun getAllVirtualBackgrounds(): Single<List<VirtualBackground>> =
        virtualBackgroundDao.getAll().map { list -> list.map(::VirtualBackground) }
}
