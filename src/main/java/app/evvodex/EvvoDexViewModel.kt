/*
 * Turns the template screen's view intents into TemplatesViewAction values, folds them into
 * TemplatesFullViewState through reduceState, and starts navigation as a side effect. initialize
 * builds one stream per intent, and each one ends its inner chain with onErrorReturn, so a failure
 * becomes an ErrorChange instead of ending the intent stream. Streams that navigate keep the
 * change flowing to the reducer and also open a separate subscription in viewDisposables. That
 * subscription waits for attachedSubject to report true and then navigates on the main thread. Any
 * change to search text, standard templates or smart templates rebuilds the visible list with
 * withFilteredItems.
 */
package app.evvodex

import android.content.Context

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.options.OptionData
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation

import app.project.ProjectClient
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.navigation.ProjectActions
import app.template.TemplateDownloadCoordinator
import app.state.ProgressTracker
import app.project.data.ProjectRepository
import resources.R
import app.data.template.Repository
import app.di.ApiClient
import app.di.SmartTemplatesMapper
import data.template.sync.TemplateLastModifiedChecker
import template.TemplatesRepository
import template.model.SmartTemplateModel
import template.model.SmartTemplateSectionModel
import template.model.StandardTemplateSectionModel
import template.model.TemplateModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * context is used to read the status message strings in reduceState and to build the bottom sheet
 * menu when a template is selected.
 */
class EvvoDexViewModel(
    private val hasNewTemplatesDataSource: TemplateLastModifiedChecker,
    private val getSmartTemplatesDataSource: ApiClient,
    private val templatePipeline: TemplateDownloadCoordinator,
    private val templatesRepository: TemplatesRepository,
    private val smartTemplatesRepository: Repository,
    private val projectRepository: ProjectRepository,
    private val collaborationServiceProvider: ProjectClient,
    private val progress: ProgressTracker,
    private val navigator: ProjectActions,
    private val smartTemplatesMapper: SmartTemplatesMapper,
    private val context: Context
) : BaseMviPresenter<EvvoDexView, TemplatesFullViewState, Any>(true) {
    override fun createDefaultState(): TemplatesFullViewState = TemplatesFullViewState()

    /**
     * Every action that reaches here must be a TemplatesViewAction, or the cast throws; each
     * stream built in initialize maps its output to that type.
     */
    override fun reduce(state: TemplatesFullViewState, action: Any): TemplatesFullViewState = reduceState(state, action as TemplatesViewAction)

    override fun initialize() {
        // Shared so the download-status and smart-template streams use one onCreated subscription;
        // it connects once both have subscribed (they subscribe off the main thread, after the
        // view's single onCreated may already be in).
        val onCreatedShared = intent(EvvoDexView::onCreated).publish().autoConnect(2)

        // Reports template download status. It emits the current getUserTemplateInfo snapshot
        // first, then each update from progress on the io scheduler. switchMap drops the previous
        // status subscription if onCreated fires again.
        val onCreatedDownloadStatus = onCreatedShared.switchMap { value ->
            Observable.just(value).flatMap {
                Observable.just(value)
                    .flatMap {
                        progress.userTemplateInfoUpdates().toObservable()
                            .subscribeOn(Schedulers.io())
                            .startWith(templatesRepository.getUserTemplateInfo())
                            .flatMap<TemplatesViewAction> { userTemplateInfo ->
                                when {
                                    // The zip status is checked first, so zip PENDING with
                                    // profiles COMPLETED still gives DownloadingChange. If zip is
                                    // done but profiles or structure is not, the else branch gives
                                    // CompleteChange.
                                    userTemplateInfo.zip.downloadStatusType != SyncStatusType.COMPLETED ->
                                        Observable.just(DownloadingChange)
                                    userTemplateInfo.profiles.downloadStatusType == SyncStatusType.COMPLETED &&
                                        userTemplateInfo.templatesStructure.downloadStatusType == SyncStatusType.COMPLETED ->
                                        templatesRepository.getTemplates().toObservable()
                                            .map { TemplatesAction(it) }
                                    else -> Observable.just(CompleteChange)
                                }
                            }
                    }
                    .map { it as TemplatesViewAction }
                    .onErrorReturn { ErrorChange(it) }
            }
        }

        // Produces smart template lists. The stored list is emitted first, then the network fetch
        // runs. An unsuccessful response is filtered out and emits nothing. A successful body is
        // mapped, passed to fetchByIds, and then fetchAll is read again. A successful response
        // with a null body throws at the !! and becomes an ErrorChange.
        val onCreatedTemplates = onCreatedShared.switchMap { value ->
            Observable.just(value).flatMap {
                Observable.just(value)
                    .flatMap {
                        getSmartTemplatesDataSource.fetch(Unit)
                            .filter { response -> response.isSuccessful }
                            .switchMap { response ->
                                smartTemplatesMapper.map(response.body()!!).toObservable()
                            }
                            .switchMap {
                                smartTemplatesRepository.fetchByIds(it).toObservable()
                            }
                            .switchMap {
                                smartTemplatesRepository.fetchAll().toObservable()
                            }
                            .startWith(smartTemplatesRepository.fetchAll().onErrorReturn { emptyList() })
                    }
                    .map<TemplatesViewAction> { SmartTemplatesAction(it) }
                    .onErrorReturn { ErrorChange(it) }
            }
        }

        // Refresh and reload share one path. Each request first emits ReloadRequestedChange, then
        // the last-modified check emits true as ShowOptionsChange or false as NoOpChange, and both
        // of those clear loading. A new request cancels a check that is still running.
        val onReloadTemplatesStatus = (intent(EvvoDexView::onRefresh) as Observable<Any>)
            .mergeWith(intent(EvvoDexView::onReload))
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(it)
                        .flatMap { hasNewTemplatesDataSource.checkLastModified(Unit) }
                        .map<TemplatesViewAction> { shouldShow ->
                            if (shouldShow) ShowOptionsChange(shouldShow) else NoOpChange
                        }
                        .onErrorReturn { ErrorChange(it) }
                        .startWithItem(ReloadRequestedChange)
                }
            }
            .flatMap { change ->
                // Navigation runs on its own subscription once the view is attached
                if (change is ShowOptionsChange) {
                    // With the safe call, a null viewDisposables means the navigation subscription
                    // is never created, but the change is still emitted below. firstElement waits
                    // for the first true from attachedSubject, so navigation is held back until
                    // the view is attached.
                    viewDisposables?.add(
                        Observable.just(change)
                            .flatMap { showOptionsChange ->
                                attachedSubject.filter(IsTruePredicate).firstElement().map { showOptionsChange }.toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Opens the options dialog with the new-templates options and
                                // R.integer.customActionResult.
                                navigator.getState().navigate(
                                    EvvoDexDirections.evvoDexFragmentToOptionsDialogFragment(
                                        R.integer.customActionResult,
                                        OptionData.newTemplatesOptions()
                                    )
                                )
                            }, ErrorLoggingConsumer)
                    )
                }
                // The change passes through unchanged, so the reducer still sees ShowOptionsChange
                // whether or not navigation was scheduled.
                Observable.just(change)
            }

        // Each download request runs downloadTemplates, and every value it emits becomes
        // NoOpChange, which only clears loading in the reducer. A newer request cancels the
        // download started by the previous one.
        val onDownloadTemplatesStatus = intent(EvvoDexView::onDownloadTemplates)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { templatePipeline.downloadTemplates().toObservable() }
                        .map<TemplatesViewAction> { NoOpChange }
                        .onErrorReturn {
                            ErrorChange(it)
                        }
                }
            }

        // Both selection intents are merged and cast to ParcelableIdentifiable, so smart and
        // standard models share one selection path.
        val onProjectChange = (Observable
            .merge(
                intent(EvvoDexView::onSmartTemplateSelected),
                intent(EvvoDexView::onStandardTemplateSelected)
            ) as Observable<app.binding.list.ParcelableIdentifiable>)
        // Each selection becomes a TemplateSelectedAction. The reducer keeps the state as it is,
        // and the only effect is opening the bottom sheet below.
        val onTemplateSelected = onProjectChange
            .switchMap { model ->
                Observable.just(model).flatMap {
                    Observable.just(model)
                        .flatMap { Observable.just(it) }
                        .map<TemplatesViewAction> { TemplateSelectedAction(it) }
                        .onErrorReturn { ErrorChange(it) }
                }
            }
            .flatMap { change ->
                if (change is TemplateSelectedAction) {
                    viewDisposables?.add(
                        Observable.just(change)
                            .flatMap { selected ->
                                attachedSubject.filter(IsTruePredicate).firstElement().map { selected }.toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ action ->
                                val menu = BottomSheetOptionData.create(context)
                                // getState is read when the navigation runs on the main thread,
                                // not when the selection arrives.
                                val navController = navigator.getState()
                                // Every option carries the selected template model
                                val options = menu.items.map { category ->
                                    val items = category.items.map { option ->
                                        option.copy(parcelableData = action.model)
                                    }
                                    category.copy(items = items)
                                }
                                // Only items is replaced, and the other fields of the freshly
                                // created menu are kept by copy.
                                val templateMoreOptions = menu.copy(items = options)
                                navController.navigate(
                                    EvvoDexDirections.evvoDexFragmentToBottomSheetOptionsDialogFragment(
                                        R.integer.createCustomResult,
                                        templateMoreOptions
                                    )
                                )
                            }, ErrorLoggingConsumer)
                    )
                }
                Observable.just(change)
            }

        // Only text that stays unchanged for SEARCH_BAR_DEBOUNCE milliseconds passes. Typing "ab"
        // quickly and then pausing emits only "ab", which becomes a SearchTextAction.
        val onSearchTextChangeStatus = (intent(EvvoDexView::onSearchTextChanged) as Observable<String>)
            .debounce(SEARCH_BAR_DEBOUNCE, TimeUnit.MILLISECONDS)
            .switchMap { string ->
                Observable.just(string).flatMap {
                    Observable.just(string).flatMap { Observable.just(it) }.map<TemplatesViewAction> { SearchTextAction(it) }.onErrorReturn { ErrorChange(it) }
                }
            }

        val onCreateProjectStatus = (intent(EvvoDexView::onOrientationSelected) as Observable<app.listitem.ListItemModel>)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { dialogItem ->
                            val orientation = when (dialogItem.title) {
                                R.string.portrait -> Orientation.PORTRAIT
                                R.string.landscape -> Orientation.LANDSCAPE
                                else -> Orientation.SQUARE
                            }
                            // The smart cast is checked first. Any other data is taken as a
                            // standard template, and data that is neither throws at the !! below,
                            // which ends as an ErrorChange.
                            val standardTemplate = dialogItem.parcelableData as? TemplateModel
                            val smartTemplate = dialogItem.parcelableData as? SmartTemplateModel
                            if (smartTemplate != null) {
                                // After the project is created, getProject is subscribed for its
                                // id, and each of its emissions is mapped back to the created
                                // project. So navigation happens once per emission, and not at all
                                // if getProject emits nothing.
                                projectRepository.createProjectFromSmartTemplate(
                                    orientation,
                                    smartTemplate.template
                                ).toObservable()
                                    .switchMap { project ->
                                        (collaborationServiceProvider.getProject(
                                            project.id
                                        ) as Observable<*>)
                                            .map { project }
                                    }
                            } else {
                                projectRepository.createProjectFromTemplate(
                                    orientation,
                                    standardTemplate!!.template
                                ).toObservable()
                                    .flatMap { project ->
                                        (collaborationServiceProvider.getProject(
                                            project.id
                                        ) as Observable<*>)
                                            .map { project }
                                    }
                            }
                        }
                        .map<TemplatesViewAction> {
                            // it here is the created project returned by the repository, not the
                            // getProject result.
                            ProjectSelectedAction(it)
                        }
                        .onErrorReturn { ErrorChange(it) }
                }
            }
            .flatMap { change ->
                if (change is ProjectSelectedAction) {
                    // Opens the project screen with the new project's id and name, once per
                    // ProjectSelectedAction, after the view is attached.
                    viewDisposables?.add(
                        Observable.just(change)
                            .flatMap { selected ->
                                attachedSubject.filter(IsTruePredicate).firstElement().map { selected }.toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ action ->
                                navigator.getState()
                                    .navigate(
                                        EvvoDexDirections.evvoDexFragmentToProjectFragment(
                                            action.project.id,
                                            action.project.name
                                        )
                                    )
                            }, ErrorLoggingConsumer)
                    )
                }
                Observable.just(change)
            }

        // onCreatedDownloadStatus and onCreatedTemplates are the two subscribers that
        // autoConnect(2) waits for before onCreated is subscribed.
        connectStates(
            onReloadTemplatesStatus,
            onDownloadTemplatesStatus,
            onSearchTextChangeStatus,
            onCreateProjectStatus,
            onCreatedDownloadStatus,
            onTemplateSelected,
            onCreatedTemplates
        )
    }

    /**
     * Only SearchTextAction, TemplatesAction and SmartTemplatesAction rebuild items. ErrorChange
     * stops loading and clears the message but keeps the loaded templates, and the selection
     * actions return an unchanged copy.
     */
    protected fun reduceState(state: TemplatesFullViewState, action: TemplatesViewAction): TemplatesFullViewState {
        return when (action) {
            is SearchTextAction -> state.copy(
                searchText = action.searchText
            ).withFilteredItems()
            is ErrorChange -> state.copy(
                error = action.error,
                loadingTemplates = false,
                templatesMessage = ""
            )
            is TemplateSelectedAction -> state.copy()
            is ProjectSelectedAction -> state.copy()
            is TemplatesAction -> state.copy(
                loadingTemplates = false,
                templatesMessage = "",
                templates = action.templates
            ).withFilteredItems()
            // Reached after a reload check that returns false and after each value from
            // downloadTemplates.
            NoOpChange -> state.copy(
                loadingTemplates = false
            )
            // Set before the last-modified check returns, and cleared by NoOpChange,
            // ShowOptionsChange, TemplatesAction or ErrorChange.
            ReloadRequestedChange -> state.copy(
                loadingTemplates = true
            )
            is ShowOptionsChange -> state.copy(
                loadingTemplates = false
            )
            // The download and sync messages leave loadingTemplates unchanged, and the message is
            // cleared only by TemplatesAction or ErrorChange.
            DownloadingChange -> state.copy(
                templatesMessage = context.getString(R.string.templates_download_pending)
            )
            CompleteChange -> state.copy(
                templatesMessage = context.getString(R.string.templates_sync_pending)
            )
            is SmartTemplatesAction -> state.copy(
                smartTemplates = action.smartTemplates
            ).withFilteredItems()
        }
    }

    /**
     * Search is case-insensitive, so "tri" matches "Triangle". Standard ids are indexes in the
     * full list, taken before filtering. Smart ids start at the filtered standard count: with 3
     * standard templates that all match, smart templates get ids 3, 4 and so on.
     */
    private fun TemplatesFullViewState.withFilteredItems(): TemplatesFullViewState {
        val filteredStandardTemplates = templates
            .mapIndexed { index, it -> TemplateModel(it, index.toLong()) }
            .filter { it.template.name.contains(searchText, true) }
        val filteredSmartTemplates = smartTemplates.mapIndexed { index, it ->
            val smartProject = it.landscapeProject
            // Falls back to the first template project that has a thumbnail
            val thumbnailUrl = smartProject.generatedThumbnail?.remoteUrl
                ?: it.templateProjects.find { project ->
                    !project.generatedThumbnail?.remoteUrl.isNullOrBlank()
                }
                    ?.generatedThumbnail?.remoteUrl
            SmartTemplateModel(
                it,
                thumbnailUrl,
                filteredStandardTemplates.size + index.toLong()
            )
        }.filter {
            it.template.name.contains(searchText, true)
        }
        // A section header is added only when its section has items, and listOfNotNull drops the
        // missing one. Smart templates come before standard ones.
        return copy(
            items = listOfNotNull(
                if (filteredSmartTemplates.isNotEmpty()) SmartTemplateSectionModel() else null,
                *filteredSmartTemplates.toTypedArray(),
                if (filteredStandardTemplates.isNotEmpty()) StandardTemplateSectionModel() else null,
                *filteredStandardTemplates.toTypedArray()
            )
        )
    }

    companion object {
        /**
         * Milliseconds, used by the search debounce.
         */
        private const val SEARCH_BAR_DEBOUNCE = 300L
    }
}
