/*
 * Presents a project's logo picker by turning LogoView intents into ViewStateBase results, which
 * connectStates passes through reduce to produce each new LogoFullViewState. When the view is
 * created, the project is loaded and logos for its orientation are fetched. Logo clicks and
 * selection changes store the choice through projectRepository, asset clicks open a full-screen
 * preview once the view is attached, and asset updates from progress replace matching logos. Each
 * stream turns its errors into LogoError, so a failure becomes state instead of ending the stream.
 * The selection streams read the project from getState(), so they rely on the project load having
 * already reduced.
 */
package app.logos

import app.data.logos.LogoRepository
import app.events6.LogoModel
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.state.ProgressTracker
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class LogoPresenter constructor(private val projectRepository: ProjectRepository,
                                private val logosRepository: LogoRepository,
                                private val progress: ProgressTracker,
                                private val collaborationServiceProvider: ProjectClient,
                                private val navigator: ProjectActions) : BaseMviPresenter<LogoView, LogoFullViewState, Any>() {
    /**
     * Casts every result to ViewStateBase; each stream in initialize emits only ViewStateBase
     * subtypes.
     */
    override fun reduce(viewState: LogoFullViewState, result: Any): LogoFullViewState {
        return reduceState(viewState, result as ViewStateBase)
    }

    override fun createDefaultState(): LogoFullViewState {
        return LogoFullViewState()
    }

    /**
     * Recomputes every selected flag by asset id against selectedLogo. For example, logos with ids
     * a and b and selectedLogo b give flags false and true; a null selectedLogo clears all flags.
     */
    fun LogoFullViewState.markSelectedLogos(): LogoFullViewState {
        val logos = this.logos.map { it.copy(selected = it.asset.id == this.selectedLogo?.asset?.id) }
        return copy(logos = logos)
    }

    protected fun reduceState(previousState: LogoFullViewState, changes: ViewStateBase): LogoFullViewState {
        return when (changes) {
            is ProjectLogosState -> {
                val project = changes.project
                val list = changes.logos
                val logo = changes.project.logo
                // The project's stored logo becomes selectedLogo, and markSelectedLogos then flags
                // the list entry with the same id; if no entry matches, nothing is flagged.
                return previousState.copy(project = project, logos = list, selectedLogo = logo?.let { LogoModel(it, false) }).markSelectedLogos()
            }
            is LogoSelectedState -> {
                return previousState.copy(selectedLogo = changes.logoModel).markSelectedLogos()
            }
            is AssetState -> {
                // AssetState leaves the state as it is; its effect is the navigation started in
                // initialize.
                previousState.copy()
            }
            // NoChange comes only from logoUnSelected, so it clears the selection and every flag.
            NoChange -> {
                previousState.copy(selectedLogo = null).markSelectedLogos()
            }
            is LogoError -> {
                previousState.copy(error = changes.error)
            }
            is AssetSelectedState -> {
                // Only the entry with the same asset id gets the new asset and keeps its selected
                // flag; an update for an id not in the list changes nothing.
                val list = previousState.logos.map {
                    if (it.asset.id == changes.asset.id) {
                        it.copy(asset = changes.asset)
                    } else {
                        it
                    }
                }
                return previousState.copy(logos = list)
            }
        }
    }




    override fun initialize() {
        // Shared so that projectObs and cta both use one onCreated subscription.
        val created = intent(LogoView::onCreated).share()

        // switchMap drops an unfinished project load when onCreated emits again.
        val projectObs = created
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        (Observable.just(value).flatMap {
                            val id = it as ObjectIdParcelable
                            projectRepository.getProjectById(id)
                                    .flatMap {
                                        val p = it

                                        // A project without an orientation loads landscape logos.
                                        logosRepository.getLogos(p.orientation ?: Orientation.LANDSCAPE)
                                                .map {
                                                    // Logo entries without an asset are left out of the
                                                    // list.
                                                    val assets = it.mapNotNull { it.asset }
                                                    ProjectLogosState(assets.map { LogoModel(it, false) },
                                                            p)

                                                }

                                    }
                                    .toObservable()
                        }.map { it as ProjectLogosState } as Observable<ViewStateBase>)
                                .onErrorReturn({
                                    // The error is caught inside switchMap, so only this load ends
                                    // and later onCreated values still load.
                                    LogoError(it)
                                })
                    }
                }


        val previewAsset = intent(LogoView::assetClicks)
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        (Observable.just(value).flatMap {
                            Observable.just(it as Asset)
                        }.map {
                            AssetState(it)
                        } as Observable<ViewStateBase>)
                                .onErrorReturn({
                                    LogoError(it)
                                })
                    }
                }
                .flatMap {

                        // Navigation runs in its own subscription in viewDisposables and waits for
                        // the first true from attachedSubject, so a click made while detached
                        // opens the preview after reattachment. The AssetState itself is still
                        // passed on unchanged.
                        if (it is AssetState) {
                            // Navigate to the full screen preview once the view is attached
                            viewDisposables?.add(Observable.just(it)
                                    .flatMap { attachedSubject.filter(IsTruePredicate).firstElement().map { _ -> it }.toObservable() }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(Consumer {
                                        val aState = it as AssetState
                                        // The orientation is read from the state when navigation
                                        // runs, falling back to landscape when no project is
                                        // loaded.
                                        navigator.state.navigate(LogoFragmentDirections.actionLogoFragmentToPreviewFullScreenFragment(aState.asset, getState().project?.orientation ?: Orientation.LANDSCAPE))
                                    }, ErrorLoggingConsumer))

                                Observable.just(it)
                            } else {
                                Observable.just(it)
                        }
                }

        val logoSelected = intent(LogoView::logoClicks)
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        (Observable.just(value).flatMap {
                            val currentState = getState()
                            val id = it as LogoModel
                            // A null project throws inside flatMap and ends as LogoError. After
                            // selectLogo succeeds, the first project history item must arrive
                            // before LogoSelectedState is emitted; if the history completes empty,
                            // firstOrError fails and yields LogoError.
                            projectRepository.selectLogo(currentState.project!!.id, id.asset.id).flatMap { collaborationServiceProvider.getProjectHistory(getState().project!!.id).firstOrError() }.map {
                                LogoSelectedState(id)
                            }.toObservable()

                        }.map { it as LogoSelectedState } as Observable<ViewStateBase>)
                                .onErrorReturn({
                                    LogoError(it)
                                })
                    }
                }



        // The emitted value is ignored: any selection change clears the stored logo and emits
        // NoChange for each item selectLogo emits.
        val logoUnSelected = intent(LogoView::selectionChanges)
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        (Observable.just(value).flatMap {
                            val currentState = getState()
                            projectRepository.selectLogo(currentState.project!!.id, null).toObservable()
                        }.map {
                            NoChange
                        } as Observable<ViewStateBase>)
                                .onErrorReturn({
                                    LogoError(it)
                                })
                    }
                }

        val cta = created
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        (Observable.just(value).flatMap {
                            progress.assetUpdates()
                                    .filter {

                                        // Membership is checked against the current state at each
                                        // update, so updates for assets not yet in the list are
                                        // dropped.
                                        getState().logos.map { it.asset.id }.contains(it.id)
                                    }
                                    .toObservable()
                                    .subscribeOn(Schedulers.io())
                        }.map {
                            AssetSelectedState(it as Asset)
                        } as Observable<ViewStateBase>)
                                .onErrorReturn({
                                    LogoError(it)
                                })
                    }
                }


        // All five result streams are merged into one reducer input; their order here does not set
        // the order of emissions.
        connectStates(projectObs,
                logoSelected,
                logoUnSelected,
                cta,
                previewAsset)
    }

}
