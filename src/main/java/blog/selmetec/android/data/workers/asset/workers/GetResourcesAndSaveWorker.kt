/*
 * A WorkManager worker downloads one category of app assets, stores it locally and reads the
 * stored list back, then reports success or asks to be retried. createRequest writes the
 * category's ordinal into the input data and sets a connected-network constraint, a tag and a
 * linear 30-second backoff. createWork turns that ordinal back into an AssetCategory and hands it
 * to saveResourcesOfType, which picks the matching loader and repository and chains their RxJava
 * Singles so that each step starts only after the previous one emits. Every error in the chain
 * becomes Result.retry, and once runAttemptCount exceeds five the worker returns failure without
 * loading anything.
 */
package blog.selmetec.android.data.workers.asset.workers

import androidx.work.WorkManager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.assets.BackgroundColorsLoader
import app.assets.BackgroundImagesLoader
import app.assets.BackgroundVideosLoader
import app.assets.ClosersLoader
import app.assets.FontsLoader
import app.assets.LogosLoader
import app.assets.LutsLoader
import app.assets.MusicLoader
import app.assets.OpenersLoader
import app.assets.SymbolLoader
import app.assets.TextBackgroundColorsLoader
import app.assets.TextColorsLoader
import app.assets.TransitionsLoader
import app.assets.VirtualBackgroundsLoader
import app.assets2.AssetCategory
import app.selmetec.request.LowerThirdsRequest
import app.work.WorkRequest
import app.backgrounds.data.BackgroundImagesRepository
import app.closers.ClosersRepository
import app.data.batch.BatchRepository
import app.data.logos.LogoRepository
import app.textbackground.TextBackgroundColorsRepository
import app.textcolors.TextColorsStore
import blog.selmetec.android.data.workers.BaseWorker
import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import openers.OpenersRepository
import transition.data.TransitionManager
import lut.LutRepository
import calnorel.MusicRepository
import app.colors.BackgroundColorsRepository
import backgroundvideos.BackgroundVideosRepository
import app.fonts.FontsRepository
import lowerthirds.LowerThirdsRepository
import backgrounds.VirtualBackgroundRepository

/**
 * The constructor takes loaders and repositories beyond Context and WorkerParameters, so
 * WorkManager's default reflective factory cannot build this worker; a factory that supplies every
 * one of these dependencies has to create it. Each category uses one loader for the download and
 * one repository for storage, and symbols are stored through a BatchRepository.
 */
class GetResourcesAndSaveWorker(
    context: Context,
    params: WorkerParameters,
    private val backgroundColorsDataSource: BackgroundColorsLoader,
    private val backgroundVideosDataSource: BackgroundVideosLoader,
    private val backgroundImagesDataSource: BackgroundImagesLoader,
    private val transitionsDataSource: TransitionsLoader,
    private val fontsDataSource: FontsLoader,
    private val lutDataSource: LutsLoader,
    private val lowerThirdsDataSource: LowerThirdsRequest,
    private val textColorsDataSource: TextColorsLoader,
    private val textBackgroundColorsDataSource: TextBackgroundColorsLoader,
    private val symbolsDataSource: SymbolLoader,
    private val musicDataSource: MusicLoader,
    private val openersDataSource: OpenersLoader,
    private val closersDataSource: ClosersLoader,
    private val logosDataSource: LogosLoader,
    private val virtualBackgroundDataSource: VirtualBackgroundsLoader,
    private val transitionRepository: TransitionManager,
    private val lutsRepository: LutRepository,
    private val musicRepository: MusicRepository,
    private val symbolsRepository: BatchRepository,
    private val backgroundColorsRepository: BackgroundColorsRepository,
    private val backgroundImagesRepository: BackgroundImagesRepository,
    private val backgroundVideosRepository: BackgroundVideosRepository,
    private val closersRepository: ClosersRepository,
    private val openersRepository: OpenersRepository,
    private val fontsRepository: FontsRepository,
    private val logosRepository: LogoRepository,
    private val lowerThirdsRepository: LowerThirdsRepository,
    private val textBackgroundColorsRepository: TextBackgroundColorsRepository,
    private val textColorsRepository: TextColorsStore,
    private val virtualBackgroundRepository: VirtualBackgroundRepository
) : BaseWorker(context, params) {

    // Returns Single<*> because every branch ends in a differently typed list, and createWork only
    // needs its success or error. In each branch, load(Unit) is cut to its first emission by
    // firstOrError, which errors if the stream completes empty, and ResponseBodyExtractor turns
    // that response into the fetched list. Because the when is used as an expression, adding a
    // constant to AssetCategory needs a branch here.
    private fun saveResourcesOfType(resourceType: AssetCategory): Single<*> {
        return when (resourceType) {
            // Each branch saves the fetched list, deletes the stored items whose ids it lacks and
            // reads the stored list back. Colour categories pass a null selector to
            // AssetListFilterMapper, while the other categories select `asset` from each item.
            AssetCategory.BACKGROUND_COLORS ->
                backgroundColorsDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { backgroundColors ->
                        backgroundColorsRepository.saveBackgroundColors(backgroundColors)
                            .flatMap {
                                // Runs only after the save emits, and the save's own result is
                                // ignored. The ids come from the fetched list, so if the server
                                // returns colours with ids 4 and 7, the list [4, 7] is passed.
                                backgroundColorsRepository.deleteBackgroundColorsExcept(backgroundColors.map { backgroundColor -> backgroundColor.id })

                            }
                            .flatMap {
                                // A property read rather than a call, but it sits inside flatMap,
                                // so it is evaluated only after the delete step has emitted.
                                backgroundColorsRepository.backgroundColors
                            }
                    }
                    .map(AssetListFilterMapper(null))

            // Same save, delete and read order as background colours, but the mapper selects asset
            // from each stored video.
            AssetCategory.BACKGROUND_VIDEOS ->
                backgroundVideosDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { backgroundVideos ->
                        backgroundVideosRepository.saveBackgroundVideos(backgroundVideos)
                            .flatMap {
                                // Uses the ids of the fetched videos, not of the stored ones.
                                backgroundVideosRepository.deleteBackgroundVideosExcept(backgroundVideos.map { backgroundVideo -> backgroundVideo.id })
                            }
                            .flatMap {
                                // The returned list is what the mapper filters, so the result
                                // reflects storage after the save and the delete.
                                backgroundVideosRepository.getAllBackgroundVideos()
                            }
                    }
                    .map(AssetListFilterMapper { it.asset })


            // Same three-step chain for background images: save, delete everything outside the
            // fetched ids, then read all.
            AssetCategory.BACKGROUND_IMAGES ->
                backgroundImagesDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { backgroundImages ->
                        backgroundImagesRepository.saveBackgroundImages(backgroundImages)
                            .flatMap {
                                // Runs only after saveBackgroundImages emits, with ids taken from
                                // the downloaded list.
                                backgroundImagesRepository.deleteBackgroundImagesExcept(backgroundImages.map { backgroundImage -> backgroundImage.id })

                            }
                            .flatMap {
                                // Reading back after the delete means the mapped list is what
                                // storage holds once both writes have finished.
                                backgroundImagesRepository.getAllBackgroundImages()
                            }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // Transitions have no delete step; the whole list goes straight to insertTransitions,
            // and Single.just(Unit) only gives the chain a uniform start.
            AssetCategory.TRANSITIONS ->
                transitionsDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { transitions ->
                        Single.just(Unit)
                            .flatMap { transitionRepository.insertTransitions(transitions) }
                            .flatMap { transitionRepository.getTransitions() }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // Fonts follow the transitions pattern: no step in this branch removes stored fonts
            // that the response no longer lists.
            AssetCategory.FONTS ->
                fontsDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { Fonts ->
                        Single.just(Unit)
                            .flatMap { fontsRepository.insertFonts(Fonts ) }
                            .flatMap { fontsRepository.getFonts() }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // LUTs save first and then call deleteUnusedLuts with the fetched ids before reading
            // everything back.
            AssetCategory.LUTS ->
                lutDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { luts ->
                        lutsRepository.insertLuts(luts)
                            .flatMap { lutsRepository.deleteUnusedLuts(luts.map { lut -> lut.id }) }
                            .flatMap { lutsRepository.getLuts() }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // Unlike most branches, the delete runs before the save here, with the fetched ids,
            // and only then are the lower thirds stored and read back.
            AssetCategory.LOWER_THIRDS ->
                lowerThirdsDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { lowerThirds ->
                        lowerThirdsRepository.deleteLowerThirds(lowerThirds.map { asset -> asset.id })
                            .flatMap { lowerThirdsRepository.saveLowerThirds(lowerThirds) }
                            .flatMap { lowerThirdsRepository.getLowerThirds() }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // Text colours use the colour pattern, so the mapper gets a null selector.
            AssetCategory.TEXT_COLORS ->
                textColorsDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { textColors ->
                        textColorsRepository.saveTextColors(textColors)
                            .flatMap {
                                // deleteTextColors receives the fetched ids and runs only after
                                // saveTextColors emits.
                                textColorsRepository.deleteTextColors(textColors.map { textColorModel -> textColorModel.id })
                            }
                            .flatMap {
                                // The list read back here is what AssetListFilterMapper(null)
                                // receives.
                                textColorsRepository.loadTextColors()
                            }
                    }
                    .map(AssetListFilterMapper(null))

            // Text background colours use insert, then deleteExcept with the fetched ids, then a
            // read of the stored entities.
            AssetCategory.TEXT_BACKGROUND_COLORS ->
                textBackgroundColorsDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { textBackgroundColors ->
                        textBackgroundColorsRepository.insert(textBackgroundColors)
                            .flatMap {
                                // The id list is built from the downloaded models, so a response
                                // with no items passes an empty list.
                                textBackgroundColorsRepository.deleteExcept(textBackgroundColors.map { textBackgroundColorsModel -> textBackgroundColorsModel.id })
                            }
                            .flatMap {
                                // Read after the delete, so the result reflects both writes.
                                textBackgroundColorsRepository.getTextBackgroundColorEntities()
                            }
                    }
                    .map(AssetListFilterMapper(null))
            // Symbols go through BatchRepository: upload, then remove with the fetched ids, then
            // fetchAll.
            AssetCategory.SYMBOLS ->
                symbolsDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { symbols ->
                        symbolsRepository.upload(symbols)
                            .flatMap { symbolsRepository.remove(symbols.map { symbol -> symbol.id}) }
                            .flatMap { symbolsRepository.fetchAll() }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // Music inserts the fetched list, calls deleteMusicExcept with its ids, then reads all
            // stored music.
            AssetCategory.MUSIC ->
                musicDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { musicList ->
                        musicRepository.insertMusicList(musicList)
                            .flatMap {
                                // Runs only after insertMusicList emits.
                                musicRepository.deleteMusicExcept(musicList.map { music -> music.id })
                            }
                            .flatMap { musicRepository.getMusic() }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // Openers save, call deleteOpenersExcept with the fetched ids, then read every stored
            // opener.
            AssetCategory.OPENERS ->
                openersDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { openersList ->
                        openersRepository.saveOpeners(openersList)
                            .flatMap {
                                // The ids come from the downloaded openers list.
                                openersRepository.deleteOpenersExcept(openersList.map { openersModel -> openersModel.id })
                            }
                            .flatMap { openersRepository.getAllOpeners() }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // Closers are written with updateClosers, then deleteClosers gets the fetched ids and
            // getAllClosers reads them back.
            AssetCategory.CLOSERS ->
                closersDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { closers ->
                        closersRepository.updateClosers(closers)
                            .flatMap {
                                // Runs only after updateClosers emits, with the downloaded
                                // closers' ids.
                                closersRepository.deleteClosers(closers.map { closersModel -> closersModel.id })
                            }
                            .flatMap { closersRepository.getAllClosers() }
                    }
                    .map(AssetListFilterMapper { it.asset })

            // Logos first call loadLogos and drop its value, then save the fetched logos and read
            // them back. No delete step runs in this branch.
            AssetCategory.LOGOS ->
                logosDataSource.load(Unit)
                    .firstOrError()
                    .map(ResponseBodyExtractor())
                    .flatMap { logos ->
                        logosRepository.loadLogos()
                            .flatMap { logosRepository.saveLogos(logos) }
                            .flatMap { logosRepository.getLogos() }
                    }
                    .map(AssetListFilterMapper { it.asset })
            // The same save, delete the others, read sequence as the colour and image branches.
            AssetCategory.VIRTUAL_BACKGROUNDS -> virtualBackgroundDataSource.load(Unit)
                .firstOrError()
                .map(ResponseBodyExtractor())
                .flatMap { virtualBackgrounds ->
                    virtualBackgroundRepository.saveVirtualBackgrounds(virtualBackgrounds)
                        .flatMap {
                            // The ids come from the downloaded virtual backgrounds and are passed
                            // only after the save emits.
                            virtualBackgroundRepository.deleteVirtualBackgroundsExcept(virtualBackgrounds.map {virtualModel ->  virtualModel.id })
                        }
                        .flatMap {
                            // The list read here goes to the asset-selecting mapper.
                            virtualBackgroundRepository.getAllVirtualBackgrounds()
                        }
                }
                .map(AssetListFilterMapper { it.asset })
        }
    }

    // Builds the Single that WorkManager subscribes to for each attempt, and every error is turned
    // into a Result.
    override fun createWork(): Single<Result> {
        // The key and the ordinal encoding must match createRequest. A missing key defaults to 0,
        // which is the first AssetCategory constant, and reordering the enum while work is queued
        // would send stored requests to a different category.
        val resourceType = AssetCategory.values()[inputData.getInt("resourceType", 0)]

        // Give up after more than five attempts; errors are retried with the request's backoff
        return if (runAttemptCount > 5) Single.just(Result.failure()) else saveResourcesOfType(resourceType)
            .map { Result.success() }
            .onErrorReturn(::mapErrorToResult)
    }

    // Every throwable maps to retry whatever its type, so a persistent error repeats until the
    // attempt limit. With the linear 30-second backoff from createRequest, the waits grow by 30
    // seconds on each retry: 30, 60, 90 and so on.
    private fun mapErrorToResult(it: Throwable): Result = Result.retry()

    companion object {

        // Builds the one-time request that createWork expects. Only the category's ordinal goes
        // into the input data, and workerId provides the tag callers can use to observe or cancel
        // the work.
        fun createRequest(
            resourceType:AssetCategory,
            user: User,
            workerId: WorkRequest
        ): OneTimeWorkRequest {
            // The "resourceType" key has to match the getInt call in createWork.
            val data = Data.Builder()
                .putInt("resourceType", resourceType.ordinal)
                .build()

            // The CONNECTED constraint keeps the work from starting without a network, and the
            // backoff criteria set the delays between the retries that mapErrorToResult requests.
            return OneTimeWorkRequestBuilder<GetResourcesAndSaveWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(data)
                .addTag(workerId.buildTagKey())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .build()
        }
    }
}
