/*
 * Builds the main screen's state and one-off navigation from lifecycle and user intents. Each
 * source becomes a stream of change objects, and errors are turned into Failed followed by
 * Failed(null), so an error is shown once and then cleared. Most streams restart on every
 * onCreated through switchMap, which cancels the previous inner work. Some emissions also start a
 * side subscription that waits for the view to be attached and then navigates on the main thread.
 * All streams go to connectStates, and reduce folds them into MainViewState.
 */
package app.main.nav

import android.content.Context
import android.os.StatFs
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.connectivity.NetworkMonitor
import app.connectivity.NetworkType
import app.injection.AppResources
import app.navigation.ProjectActions
import app.repository.ItemRepository
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.template.TemplateDownloadCoordinator
import app.transitions.util.applyDirection
import blog.selmetec.android.features.options.OptionData
import blog.selmetec.android.model.RenderSuccessModel
import blog.selmetec.data.common.exeption.SelmetecException
import data.template.sync.TemplateLastModifiedChecker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.pow
import render.ProcessingServiceProvider

class MainPresenter(
    private val hasNewTemplatesDataSource: TemplateLastModifiedChecker,
    private val network: NetworkMonitor,
    private val context: Context,
    private val templatesPipeline: TemplateDownloadCoordinator,
    private val navigator: ProjectActions,
    private val processingServiceProvider: ProcessingServiceProvider,
    private val assetDownloadPipeline: ItemRepository,
) :
    BaseMviPresenter<MainEvents, MainViewState, Any>() {
    /**
     * The starting state, used before any change has been reduced.
     */
    override fun createDefaultState() = MainViewState()

    override fun reduce(
        previousState: MainViewState,
        changes: Any
    ): MainViewState {
        // Changes are typed Any, so the runtime type picks the branch, and any type not listed
        // leaves the state as it was. Failed(null) sets error back to null, so the Failed(e),
        // Failed(null) pair used by every stream sets the error and then clears it.
        return when (changes) {
            is Toggled -> previousState.copy(
                hasNetworkConnection = changes.enabled
            )
            is Index -> previousState.copy(progress = changes.index)
            is Visible -> previousState.copy(renderingInProgress = changes.visible)
            is Progress -> previousState.copy()
            is Loading -> previousState.copy()
            is Failed -> previousState.copy(error = changes.error)
            else -> previousState.copy()
        }
    }

    override fun initialize() {
        // share() lets the many streams below use one subscription to onCreated instead of one
        // each.
        val create = intent(MainEvents::onCreated).share()
        // Each selection is mapped to Idle, which reduce turns into an unchanged copy, so this
        // stream only adds emissions and does not change fields.
        val itemId = intent(MainEvents::getProjectSelections).switchMap {
            Observable.just(it)
                .flatMap {
                    Observable.just(it)
                        .flatMap { io.reactivex.rxjava3.core.Observable.just(it) }
                        .map { Idle.INSTANCE as MainEvent }
                }.onErrorReturn { Failed (it)  }
        }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // startWithItem gives the current network type at once, before any change arrives. Only
        // WIFI and MOBILE_DATA count as connected, and every other NetworkType gives
        // Toggled(false).
        val hasNetworkConnection = create.switchMap {
                Observable.just(it)
                    .flatMap {
                        network.stateStream
                            .startWithItem(network.networkType)
                            .map { it == NetworkType.WIFI || it == NetworkType.MOBILE_DATA  }
                    }.map { Toggled(it) as MainEvent }.onErrorReturn { Failed (it)  }
            }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // Runs once per onCreated. For example, 536870912 free bytes across all directories gives
        // 0.5 GB, which emits Progress(0.5), while 2 GB or more emits Idle. Progress leaves the
        // state as it was, so it only triggers the dialog below.
        val isLowOnSpace = create.switchMap {
                Observable.just(it)
                    .flatMap { io.reactivex.rxjava3.core.Observable.just(Unit) }
                    .map {
                        // get available space for each storage
                        val availableSpace: Double = ContextCompat.getExternalFilesDirs(context, null)
                            .filterNotNull()
                            .map {
                                // StatFs is built on each directory's path, and any failure there
                                // ends this inner stream as Failed.
                                val stat = StatFs(it.path)
                                return@map stat.availableBytes.toDouble()
                            }
                            .sum()
                        // convert to GB
                        val availableSpaceInGB = availableSpace / 1024.0.pow(3)
                        // show if remaining storage space less than 1GB
                        if (availableSpaceInGB < 1) Progress(availableSpaceInGB) else Idle.INSTANCE
                    }.onErrorReturn { Failed (it)  }
            }.flatMap {

                // The side subscription waits for the first true from attachedSubject, so
                // navigation never happens while the view is detached. Because it is added to
                // viewDisposables, it goes away with the view, and when viewDisposables is null no
                // subscription is made. The event itself still passes on unchanged.
                if (it is Progress)  viewDisposables?.add(
                        Observable.just(it)
                            .flatMap { value ->
                                attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable()
                            }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // Opens the options dialog with the presets icon on the main
                                    // thread.
                                    navigator.state.applyDirection(
                                        MainFragmentDirections.toOptionsDialog(AppResources.LayoutIds.optionsDialog, OptionData.PRESETS.icon)
                                    )
                                }, ErrorLoggingConsumer
                            ))
                Observable.just(it)
            }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // take(1) limits the last-modified check to the first onCreated, even if onCreated fires
        // again later.
        val hasNewTemplates = create.take(1).switchMap {
                Observable.just(it)
                    .flatMap {
                        hasNewTemplatesDataSource
                            .checkLastModified(Unit)
                            .switchMap {
                                // When newer templates exist, each emission from the download
                                // becomes Loading. When there is nothing new, the empty stream
                                // emits no event at all.
                                if (it) templatesPipeline.download().toObservable()
                                else Observable.empty<Boolean>()
                            }
                    }.map { Loading() as MainEvent }.onErrorReturn { Failed (it)  }
            }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // Every result of the asset load is reduced to Idle, so only its errors reach the state,
        // as Failed.
        val assetsDownloadResult =  create.switchMap {
                Observable.just(it)
                    .flatMap {  assetDownloadPipeline.load().toObservable() }
                    .map { Idle.INSTANCE as MainEvent }.onErrorReturn { Failed (it)  }
            }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // This stream is driven by refresh intents rather than onCreated, so a new request cancels
        // the previous inner chain.
        val refresh = intent(MainEvents::getRefreshRequests).switchMap {
            Observable.just(it)
                .flatMap {  io.reactivex.rxjava3.core.Observable.just(it) }
                .map { Idle.INSTANCE as MainEvent }.onErrorReturn { Failed (it)  }
            }
            .flatMap {
                // Each refresh, once the view is attached, passes the internal storage settings
                // action string to showMessage on the main thread.
                if (it is Idle) viewDisposables?.add(
                    Observable.just(it)
                        .flatMap { value ->
                            attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ navigator.showMessage(Settings.ACTION_INTERNAL_STORAGE_SETTINGS) }, ErrorLoggingConsumer)
                )
                Observable.just(it)
            }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // Render results are subscribed on the io scheduler. A result that is not a
        // RenderSuccessModel makes the cast throw, which becomes Failed.
        val videoSelection = create.switchMap {
                Observable.just(it)
                    .flatMap {  processingServiceProvider.renderResults().subscribeOn(Schedulers.io()) }
                    .map { VideoSelection((it as RenderSuccessModel).videoId) as MainEvent }.onErrorReturn { Failed (it)  }
            }.flatMap {
                // Navigates to the video preview with the result's videoId once the view is
                // attached, using navigate directly rather than applyDirection.
                if (it is VideoSelection) viewDisposables?.add(
                    Observable.just(it)
                        .flatMap { value ->
                            attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                navigator.state.navigate(
                                    MainFragmentDirections.toVideoPreview(it.videoId)
                                )
                            }, ErrorLoggingConsumer
                        ))
                Observable.just(it)
            }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // Because the map always throws, this stream emits only Failed events, both from start's
        // emissions and from start's own errors, each followed by Failed(null).
        val startDownloadService = create.switchMap {
            Observable.just(it)
                .flatMap {
                    processingServiceProvider.start().subscribeOn(Schedulers.io())
                }.map<MainEvent> {
                    // every emission is reported as a failure with the localized message
                    throw SelmetecException(context.getString(AppResources.Strings.processingErrorFormat).format(""))
                }.onErrorReturn { Failed (it)  }
        }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // Each boolean from isRendering sets renderingInProgress through Visible.
        val isRendering = create.switchMap {
                Observable.just(it)
                    .flatMap {
                        processingServiceProvider.isRendering()
                    }.map { Visible(it as Boolean) as MainEvent }.onErrorReturn { Failed (it)  }
            }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // Progress values are truncated to Int, so 42.7 becomes Index(42) and sets progress.
        val index = create.switchMap {
            Observable.just(it)
                .flatMap {
                    processingServiceProvider.progress()
                }.map { Index((it as Number).toInt()) as MainEvent }.onErrorReturn { Failed (it)  }
        }.flatMap { if (it is Failed) io.reactivex.rxjava3.core.Observable.fromIterable(listOf(it, Failed(null))) else io.reactivex.rxjava3.core.Observable.just(it) }
        // All ten streams are handed to connectStates together. Their order here does not decide
        // which change is reduced first, because they emit independently.
        val events = arrayOf(
                itemId         ,
                hasNetworkConnection,
                isLowOnSpace,
                hasNewTemplates,
                assetsDownloadResult,
                refresh        ,
                videoSelection ,
                startDownloadService,
                isRendering,
                index
            )
        connectStates(*events)
    }
}
