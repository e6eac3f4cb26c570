/*
 * Stores and reads LUT rows through the database's DAO. The insert and the delete run on the io
 * scheduler, and the read hands its mapped list over on the main thread.
 */
package lut

import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.lut.Lut
import blog.selmetec.data.entity.resources.LutEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class LutRepositoryImpl (private val appDatabase: IMainDatabaseDataSource) : LutRepository {

	override fun insertLuts(luts: List<LutEntity>): Single<Unit> {
		return Single.fromCallable {
			insertLutsNow(luts)
		}.subscribeOn(Schedulers.io())
	}

	override fun deleteUnusedLuts(ids: List<String>): Single<Int> {
		return appDatabase.lutDao()
			.deleteLutsExcept(*ids.toTypedArray())
			.subscribeOn(Schedulers.io())
	}

	override fun getLuts(): Single<List<blog.selmetec.data.cdm.asset.Lut>> {
		return appDatabase
			.lutDao()
			.getAll()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.map { LutEntityMapper.mapToLuts(it) }
	}

	private fun insertLutsNow(luts: List<LutEntity>) {
		appDatabase.lutDao().insertAllLuts(luts)
	}
}
