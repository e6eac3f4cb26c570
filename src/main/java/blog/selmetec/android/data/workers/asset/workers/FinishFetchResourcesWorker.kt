/*
 * Gathers asset ids from twelve resource repositories and hands them to the item repository's save
 * call as one background job run by WorkManager. createWork first takes the first User emitted by
 * the session and reports it to the export event handler, then zips the twelve repository Singles,
 * flattens their asset lists into one id list and saves it. Any failure along that chain becomes a
 * retry. createRequest builds the one-time request with linear backoff, so retries are spaced out
 * until the attempt limit turns them into a failure.
 */
package blog.selmetec.android.data.workers.asset.workers

import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.core.Observable
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import app.backgrounds.data.BackgroundImagesRepository
import app.closers.ClosersRepository
import app.data.batch.BatchRepository
import app.data.logos.LogoRepository
import app.data.userinfo.UserInfoRepository
import app.export2.ExportEventHandler
import app.fonts.FontsRepository
import lowerthirds.LowerThirdsRepository
import app.repository.ItemRepository
import backgrounds.VirtualBackgroundRepository
import app.work.WorkRequest
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.asset.Asset
import io.reactivex.rxjava3.core.Single
import lut.LutRepository
import calnorel.MusicRepository
import openers.OpenersRepository
import transition.TransitionRepository
import backgroundvideos.BackgroundVideosRepository
import java.util.concurrent.TimeUnit

class FinishFetchResourcesWorker(
    context: Context,
    params: WorkerParameters,
    private val notification: ExportEventHandler,
    private val session: UserInfoRepository,
    private val assetDownloadPipeline: ItemRepository,
    private val transitionRepository: TransitionRepository,
    private val lutsRepository: LutRepository,
    private val musicRepository: MusicRepository,
    private val symbolsRepository: BatchRepository,
    private val backgroundImagesRepository: BackgroundImagesRepository,
    private val backgroundVideosRepository: BackgroundVideosRepository,
    private val closersRepository: ClosersRepository,
    private val openersRepository: OpenersRepository,
    private val fontsRepository: FontsRepository,
    private val logosRepository: LogoRepository,
    private val lowerThirdsRepository: LowerThirdsRepository,
    private val virtualBackgroundRepository: VirtualBackgroundRepository,
) : BaseWorker(
    context, params
) {

    /**
     * runAttemptCount starts at 0, so with the check below the chain runs on attempts 0 through 5,
     * six runs in all, and the seventh (count 6) fails at once without touching any repository.
     */
    override fun createWork(): Single<Result> {
        // Give up after too many retries
        if (runAttemptCount > 5) {
            return Single.just(Result.failure())
        }
        // Collect the ids of the assets of every resource kind
        val assets =
            (session.get() as Observable<User>).firstOrError().map { notification.onUserUpdated(it) }.flatMap {
                // Single.zip waits for all twelve sources, so one failing or empty repository
                // fails the whole chain and ends in a retry, not a partial save; the flatMap's
                // input (the handler's return value) is unused.
                Single.zip(listOf(
                    with(transitionRepository) { transitions.map { it.map { it.asset } } },
                    lutsRepository.getLuts().map { it.map { it.asset } },
                    musicRepository.getMusic().map { it.map { it.asset } },
                    symbolsRepository.fetchAll().map { it.map { it.asset } },
                    backgroundImagesRepository.getAllBackgroundImages().map { it.map { it.asset } },
                    backgroundVideosRepository.getAllBackgroundVideos().map { it.map { it.asset } },
                    closersRepository.allClosers.map { it.map { it.asset } },
                    openersRepository.getAllOpeners().map { it.map { it.asset } },
                    fontsRepository.getFonts().map { it.map { it.asset } },
                    logosRepository.logos.map { it.map { it.asset } },
                    lowerThirdsRepository.getLowerThirds().map { it.map { it.asset } },
                    virtualBackgroundRepository.getAllVirtualBackgrounds().map { it.map { it.asset } }

                )) {
                    // zip hands the results over as an untyped array; the cast relies on each
                    // source emitting a List of Asset, as each mapping above produces.
                    val r = it.toList() as List<List<Asset>>
                    // Ids keep source order (transitions first, virtual backgrounds last) and are
                    // not deduplicated, so an asset shared by two repositories appears twice.
                    r.flatten().map { it.id }
                }
            }
        return assets.flatMap { assetDownloadPipeline.save(it) }.map {
            Result.success()
        }.onErrorReturn(::onError)
    }

    /**
     * The error is discarded; every failure, whatever its cause, is retried until the attempt
     * limit above is reached.
     */
    private fun onError(error: Throwable): Result {
        return Result.retry()
    }

    companion object {
        /**
         * With LINEAR backoff WorkManager waits 10 seconds times the attempt count between
         * retries, for example 10, 20 then 30 seconds; the empty constraints and input data impose
         * no conditions.
         */
        fun createRequest(workerId: WorkRequest): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(FinishFetchResourcesWorker::class.java).setConstraints(
                Constraints.Builder().build()
            ).setInputData(
                Data.Builder().build()
            ).addTag(
                workerId.buildTagKey()
            ).setBackoffCriteria(
                BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS
            ).build()
        }
    }
}
