package backgrounds

import blog.selmetec.data.cdm.asset.VirtualBackground
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Single

/**
 * The virtual backgrounds stored on the device for one orientation, as the virtual background
 * screen lists them. Written from VirtualBackgroundViewModel, its caller.
 */
class VirtualBackgroundRepository(private val virtualBackgroundDao: VirtualBackgroundDao) {

    fun listVirtualBackgrounds(orientation: Orientation): Single<List<VirtualBackground>> =
        virtualBackgroundDao.getAll(orientation).map { list -> list.map(::VirtualBackground) }
}
