/*
 * Background job that converts downloaded lut files into PNG images for their image assets. It
 * loads all luts, keeps those whose file download is completed while the linked image asset is
 * not, and converts each one on the IO scheduler. After a conversion, the image asset is copied as
 * completed at 100 progress. That copy is pushed to the progress tracker's asset updates and
 * passed to the asset repository's delete call. The conversions run one after another, and any
 * error turns the run into a retry.
 */
package blog.selmetec.android.data.workers.asset.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.data.asset.AssetRepository
import app.data.userinfo.UserInfoRepository
import app.state.ProgressTracker
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import lut.LutParser
import lut.LutRepository
import app.work.WorkRequest

class ParseLutsWorker(
    context: Context,
    params: WorkerParameters,
    private val lutsRepository: LutRepository,
    private val assetsRepository: AssetRepository,
    private val progress: ProgressTracker,
    private val session: UserInfoRepository,
    private val lutParser: LutParser
) : BaseWorker(context, params) {

    override fun createWork(): Single<Result> {

        // runAttemptCount starts at 0, so up to six runs can retry; from the seventh run the job
        // returns failure at once.
        if (runAttemptCount > 5) return Single.just(Result.failure())

        return lutsRepository.getLuts()
            .flatMap { luts ->

                // Luts whose file is downloaded but whose image asset is not completed yet
                val complete = luts.filter {
                    it.asset?.downloadStatusType == SyncStatusType.COMPLETED
                            && it.imageAsset != null
                            && it.imageAsset?.downloadStatusType != SyncStatusType.COMPLETED
                }

                return@flatMap if (complete.isEmpty())
                    Single.just(Result.success())
                else {

                    // These Singles are only built here; no conversion starts until the chain
                    // below subscribes to them.
                    val parsed = complete.map { lut ->
                        Single.just(luts)
                            .map { lutParser.convertToPng(lut.asset!!.localFile, lut.imageAsset!!.localFile) }
                            .subscribeOn(Schedulers.io())
                            .flatMap {
                                val processed = lut.imageAsset!!.copy(
                                    downloadStatusType = SyncStatusType.COMPLETED,
                                    downloadProgress = 100.0
                                )
                                progress.assetUpdates().onNext(processed)
                                assetsRepository.deleteAsset(processed)
                            }
                    }

                    // Chain the parse steps so they run one after another
                    var single: Single<*> = Single.just(Unit)
                    // Each step is flatMapped onto the previous one, so with luts A, B and C the
                    // conversions run A, then B, then C, and an error in A stops B and C.
                    for (value in parsed)
                        single = single.flatMap { value }

                    single
                        .map { Result.success() }
                        .onErrorReturn { Result.retry() }
                        .subscribeOn(Schedulers.io())
                }
            }.subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * Tags the request with the work request's tag key; under linear backoff each retry waits
         * 10 seconds longer than the last, for example 10, 20 and then 30 seconds.
         */
        fun createRequest(workerId: WorkRequest): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<ParseLutsWorker>()
                .setConstraints(Constraints.Builder().build())
                .setInputData(Data.Builder().build())
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10, TimeUnit.SECONDS
                )
                .build()
        }
    }
}
