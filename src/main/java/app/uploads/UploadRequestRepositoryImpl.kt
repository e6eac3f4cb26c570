package app.uploads

import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.database.dao.upload.DBUploadRequest
import blog.selmetec.data.database.dao.upload.UploadRequestDAO
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import javax.inject.Inject

/**
 * The signed part URLs of an upload, one row per asset and part number, kept in Room so an
 * interrupted upload resumes with the parts it already sent (their ETags are stored).
 */
class UploadRequestRepositoryImpl @Inject constructor(
    private val uploadRequestDao: UploadRequestDAO
) : UploadRepository {

    override fun getUploadRequest(projectId: UUID, requestId: Int): Single<UploadRequest> =
        uploadRequestDao.getUploadRequest(projectId, requestId).map { UploadRequest(it) }

    override fun getAllUploadRequests(projectId: UUID): Single<List<UploadRequest>> =
        uploadRequestDao.getAllUploadRequests(projectId).map { rows -> rows.map { UploadRequest(it) } }

    /** Inserts or replaces the row of the request's part. */
    override fun createUploadRequest(request: UploadRequest): Single<Unit> =
        createUploadRequests(listOf(request))

    override fun createUploadRequests(requests: List<UploadRequest>): Single<Unit> =
        uploadRequestDao.insertUploadRequests(*requests.map { DBUploadRequest(it) }.toTypedArray()).map { }

    override fun deleteUploadRequests(projectId: UUID): Single<Unit> =
        uploadRequestDao.deleteUploadRequests(projectId).map { }

    /** Updates the part's row; a part with no row yet is inserted. */
    override fun save(request: UploadRequest): Single<Unit> =
        uploadRequestDao.updateUploadRequest(DBUploadRequest(request))
            .flatMap { updated -> if (updated == 0) createUploadRequest(request) else Single.just(Unit) }
}
