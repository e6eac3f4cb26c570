/*
 * Wraps the approval-request DAO of the main database in Rx Singles. It converts ApprovalRequest
 * to DBApprovalRequest on insert and back on read. Every call subscribes on the io scheduler, so
 * the DAO work starts off the caller's thread.
 */
package app.approval.repository

import blog.selmetec.data.cdm.video.ApprovalRequest
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.approval.DBApprovalRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

class ApprovalRequestRepository(
    private val database: IMainDatabaseDataSource
) : ApprovalRequestRepository2 {

    /**
     * Each request is wrapped in a DBApprovalRequest and spread into the DAO's vararg, so an empty
     * list passes no arguments.
     */
    override fun insertApprovalRequests(
        approvalRequests: List<ApprovalRequest>
    ): Single<*> = database.approvalRequestDao()
            .insertApprovalRequest(
                *approvalRequests
                    .map { DBApprovalRequest(it) }
                    .toTypedArray()
            )
        .subscribeOn(Schedulers.io())

    /**
     * The result type is left unspecified, so callers learn only success or error.
     */
    override
    fun deleteApprovalRequests(
        videoId: UUID
    ): Single<*> = database.approvalRequestDao()
            .deleteApprovalRequests(videoId)
        .subscribeOn(Schedulers.io())

    /**
     * An empty DAO result maps to an empty list.
     */
    override
    fun getAllApprovalRequests(
        videoId: UUID
    ): Single<List<ApprovalRequest>> = database.approvalRequestDao()
            .getAllApprovalRequests(videoId)
            .map(ApprovalRequestMapper)
        .subscribeOn(Schedulers.io())

    /**
     * A stateless singleton implementing the Rx Function interface, so a single instance is reused
     * by every map call.
     */
    private object ApprovalRequestMapper : Function<List<DBApprovalRequest>, List<ApprovalRequest>> {
        fun toApprovalRequests(
            dbRequests: List<DBApprovalRequest>
        ) = dbRequests.map { ApprovalRequest(it) }

        override fun apply(
            approvalRequests: List<DBApprovalRequest>
        ): List<ApprovalRequest> = toApprovalRequests(approvalRequests)
    }
}
