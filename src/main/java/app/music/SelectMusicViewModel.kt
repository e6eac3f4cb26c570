/*
 * Turns screen intents into state changes and reduces them into SelectMusicFullViewState.
 * initialize builds three streams: one loads music data from the created intent, one watches asset
 * updates for the loaded tracks, and one stores the user's track choice. Each stream emits a
 * SelectMusicChange, or an error change when it fails, and reduce passes that change through
 * applyChange to compute the next state.
 */
package app.music

import blog.selmetec.android.features.main.projects.music.SelectMusicData
import blog.selmetec.data.cdm.asset.Asset
import ui.music.MusicModel

import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.state.ProgressTracker

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SelectMusicViewModel(
        private val projectRepository: ProjectRepository,
        private val collaborationServiceProvider: ProjectClient,
        private val progress: ProgressTracker
) : BaseMviPresenter<SelectMusicView, SelectMusicFullViewState, Any>() {

    /**
     * Marks each item as selected when its asset id equals the asset id of the selected music
     */
    fun SelectMusicFullViewState.updateSelection(): SelectMusicFullViewState = copy(music =
    music.map {
        // For example, if the selected asset id is X, only entries whose asset id is X get
        // selected=true, and the flag is cleared on all the others.
        val musicId = selectedMusic?.asset?.id
        val assetId = it.music.asset?.id
        return@map it.copy(selected = musicId == assetId)
    }
    )

    override fun reduce(previousState: SelectMusicFullViewState, changes: Any): SelectMusicFullViewState {
        // Every stream in initialize maps its output to a SelectMusicChange, so this cast is
        // expected to hold; any other type would throw ClassCastException.
        return applyChange(previousState, changes as SelectMusicChange)
    }

    override fun createDefaultState(): SelectMusicFullViewState {
        return SelectMusicFullViewState()
    }

    protected fun applyChange(previousState: SelectMusicFullViewState, changes: SelectMusicChange): SelectMusicFullViewState {
        // Data changes and selection changes recompute the selected flags. An asset update only
        // swaps the asset inside matching items and leaves their flags as they are. An error
        // change sets only the error and keeps the list unchanged.
        return when (changes) {
            is SelectMusicErrorState -> previousState.copy(error = changes.error)
            is SelectMusicDataChange -> previousState.copy(
                    projectId = changes.selectMusicData.projectId,
                    music = changes.selectMusicData.music.map { MusicModel(it, false) },
                    selectedMusic = changes.selectMusicData.selected
            ).updateSelection()
            is MusicSelectedChange -> previousState.copy(selectedMusic = changes.musicModel.music).updateSelection()
            is AssetSelectedChange -> previousState.copy(
                    music = previousState.music.map {
                        // Matching by asset id keeps the list's size and order; only the matched
                        // item's music copy receives the new asset.
                        if (it.music.asset?.id == changes.asset.id) {
                            it.copy(music = it.music.copy(asset = changes.asset))
                        } else
                            it
                    }
            )
        }
    }

    override fun initialize() {
        // share lets the load stream and the asset-update stream subscribe to a single onCreated
        // source instead of each subscribing to it separately.
        val shared = intent { it.onCreated() }.share()

        // switchMap drops the previous inner stream whenever a new created value arrives.
        val loadMusicSubscription = shared.switchMap { value ->
            Observable.just(value)
                    .flatMap {
                        // A failed cast to SelectMusicData throws inside the inner stream, so
                        // onErrorReturn turns it into an error change without ending the outer
                        // stream.
                        Observable.just(value).flatMap { Observable.just(it as SelectMusicData) }
                                .map<SelectMusicChange> { SelectMusicDataChange(it as SelectMusicData) }
                                .onErrorReturn { SelectMusicErrorState(it) }
                    }

        }
        val assetSelectionSubscription = shared.switchMap { value ->
            Observable.just(value).flatMap<Any>({ observableValue ->
                Observable.just(observableValue)
                        .flatMap {
                            val selectData: SelectMusicData = it as SelectMusicData
                            // Only updates whose id is among the loaded tracks pass. For example,
                            // tracks A and B let an update for A through and drop one for C.
                            progress.assetUpdates()
                                    .filter { asset ->
                                        val ids = selectData
                                                .music
                                                .map { music -> music.asset?.id }
                                                .filterNotNull()
                                        ids.contains(asset.id)
                                    }
                                    .toObservable()
                                    .subscribeOn(Schedulers.io())
                        }
                        .map<SelectMusicChange> { AssetSelectedChange(it as Asset) }
                        .onErrorReturn { SelectMusicErrorState(it) }
            })
        }

        // The selection is stored first, then the project is duplicated through firstOrError, and
        // only after both is MusicSelectedChange emitted. If either step fails, or no project id
        // has been loaded yet so that !! throws, the result is an error change instead.
        val musicSelectionSubscription = intent { it.selectionChanges() }.switchMap { value ->
            Observable.just(value)
                    .flatMap<Any>({ observableValue ->
                        Observable.just(observableValue)
                                .flatMap<Any>({
                                    val musicModel = it as MusicModel
                                    projectRepository.selectMusic(getState().projectId!!,
                                            musicModel.music.asset?.id)
                                            .flatMap { _ ->
                                                collaborationServiceProvider.duplicateProject(getState().projectId!!).firstOrError()
                                            }
                                            .map{ musicModel }
                                            .toObservable()
                                }).map<SelectMusicChange> { MusicSelectedChange(it as MusicModel) }.onErrorReturn { SelectMusicErrorState(it) }
                    })
        }
        connectStates(loadMusicSubscription, musicSelectionSubscription, assetSelectionSubscription)
    }
}
