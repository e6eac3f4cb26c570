/*
 * Drives the project settings screen as an MVI presenter: view intents from
 * ProjectSettingsPresenter become state-change objects, and reduce folds each one into
 * ProjectSettingsFullViewState. The onCreated intent has to succeed first, because it loads the
 * project and music list that every later intent reads back through getState() and dereferences
 * with !!. Intents that lead to another screen emit their state change and also schedule a
 * navigation call through navigator, which waits until the view is attached and then runs on the
 * main thread. Failures inside an intent, including a missing project, become ErrorState rather
 * than ending that intent's stream.
 */
package app.projectsettings

import android.content.Context
import app.collections.ListUtils
import app.injection.AppResources.LayoutIds
import app.injection.AppResources.StringIds2
import calnorel.MusicRepository
import app.navigation.ProjectActions
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.main.projects.music.SelectMusicData
import blog.selmetec.data.cdm.asset.Music
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.common.OutputConfiguration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * context supplies the localized labels for the two synthetic music entries and the bottom-sheet
 * data, and navigator.getState() yields the object whose navigate call performs each screen
 * change.
 */
class ProjectSettingsViewModel(
    private val projectRepository: ProjectRepository,
    private val musicRepository: MusicRepository,
    private val context:Context,
    private val navigator: ProjectActions
) :
    BaseMviPresenter<ProjectSettingsPresenter, ProjectSettingsFullViewState, Any>() {

    /**
     * Picks the first music entry whose asset id equals the project's selected music id, or null
     * if nothing matches. When the project or its selected music is null, the right-hand side is
     * null, so the first entry with a null asset matches. With the usual list order that is the
     * leading "no music" entry, if its asset is null.
     */
    fun ProjectSettingsFullViewState.withSelectedMusic(): ProjectSettingsFullViewState {
        return copy(
            selectedMusic = this.music.firstOrNull { it.asset?.id == project?.selectedMusic?.id },
        )
    }

    /**
     * Only ProjectMusicListState and ProjectClosedState replace the project, and both then
     * recompute selectedMusic so it stays consistent with the new project and list.
     * ProjectOpenedState and ProjectSelectedMusicState leave the state as it was, because those
     * changes exist only to trigger navigation. Unknown change types also return the previous
     * state.
     */
    override fun reduce(
        previousState: ProjectSettingsFullViewState,
        changes: Any
    ): ProjectSettingsFullViewState {
        // isMusicEmpty receives musicAvailable, which the onCreated stream sets to true when the
        // repository returned no tracks. The two synthetic entries are not counted.
        return when (changes) {
            is ErrorState -> previousState.copy(
                error = changes.error
            )

            is ProjectOpenedState -> previousState.copy()
            is ProjectMusicListState -> previousState.copy(
                project = changes.project,
                music = changes.music,
                isMusicEmpty = changes.musicAvailable
            ).withSelectedMusic()

            is ProjectClosedState -> previousState.copy(
                project = changes.project,
            ).withSelectedMusic()

            is ProjectSelectedMusicState -> previousState.copy()
            else -> previousState
        }

    }

    /**
     * Starts with the data class defaults, so project stays null until the onCreated intent loads
     * it.
     */
    override fun createDefaultState(): ProjectSettingsFullViewState {
        return ProjectSettingsFullViewState()
    }

    // Navigation side effects wait until the view is attached before they run.
    override fun initialize() {
        // Loads the project for the id passed to onCreated and the music list together. zipWith
        // emits only after both sources succeed, and a failure in either becomes ErrorState.
        // switchMap drops an earlier load still in flight when onCreated fires again.
        val created = intent(ProjectSettingsPresenter::onCreated)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    // Example: two repository tracks and a template default music give four
                    // entries (no music, track 1, track 2, template). Without template default
                    // music there are three.
                    Observable.just(value)
                        .flatMap { parcelable ->
                            projectRepository.getProjectById(parcelable as ObjectIdParcelable).zipWith(musicRepository.getMusic()) { project, musicList ->
                                ProjectMusicListState(
                                    project = project,
                                    // The "no music" entry comes first, the template's default music last.
                                    music = ListUtils.toListOrEmpty(
                                        Music("", context.getString(StringIds2.noMusic), null)
                                    ) + musicList + ListUtils.toListOrEmpty(project.templateDefaultMusic?.let {
                                        // The template entry appears only when
                                        // templateDefaultMusic is non-null, because toListOrEmpty
                                        // turns the null from let into nothing added.
                                        Music("template", context.getString(StringIds2.templateMusic), it)
                                    }),
                                    musicAvailable = musicList.isEmpty()
                                )
                            }.toObservable()
                        }
                        .map {
                            // Widening to ProjectSettingsState lets onErrorReturn supply an
                            // ErrorState of the same stream type.
                            it as ProjectSettingsState
                        }.onErrorReturn { ErrorState(it) }
                }
            }.flatMap {
                // Every navigation branch follows this pattern. The state is held until
                // attachedSubject emits true, firstElement takes that single emission so the
                // action runs at most once, and the subscription goes into viewDisposables so it
                // is disposed with the view.
                if (it is ProjectOpenedState) {
                    // Because of the safe call, when viewDisposables is null Kotlin does not
                    // evaluate the argument, so no subscription is created and no navigation
                    // happens.
                    viewDisposables?.add(
                        Observable.just(it).flatMap { state ->
                            attachedSubject
                                .filter(IsTruePredicate)
                                .firstElement()
                                .map { state }
                                .toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, ErrorLoggingConsumer)
                    )

                }
                // The state change is passed on to the reducer whether or not navigation was
                // scheduled.
                Observable.just(it)
            }

        // Rebuilds the music list from a fresh repository read, in the same order as the onCreated
        // stream, but takes the template entry from the project already in state. If no project is
        // loaded, the !! below throws inside map, and onErrorReturn turns that into ErrorState.
        val selectMusic = intent(ProjectSettingsPresenter::musicContainerClicks)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap {
                            // getState() is read when the repository result arrives, not when the
                            // click happened.
                            musicRepository.getMusic().map { music ->
                                ListUtils.toListOrEmpty(
                                    Music("", context.getString(StringIds2.noMusic), null)
                                ) + music + ListUtils.toListOrEmpty(getState().project?.templateDefaultMusic?.let {
                                    Music("template", context.getString(StringIds2.templateMusic), it)
                                })
                            }.toObservable()
                        }
                        .map<ProjectSettingsState> { music ->
                            ProjectSelectedMusicState(
                                getState().project!!,
                                music,
                                getState().selectedMusic
                            )
                        }.onErrorReturn { ErrorState(it) }
                }
            }.flatMap {
                // Opens the music picker with the rebuilt list, the project id and the currently
                // selected entry. The reducer leaves the state unchanged for this change.
                if (it is ProjectSelectedMusicState) {
                    viewDisposables?.add(
                        Observable.just(it).flatMap { state ->
                            attachedSubject
                                .filter(IsTruePredicate)
                                .firstElement()
                                .map { state }
                                .toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ state ->
                                navigator.getState().navigate(
                                    ProjectSettingsFragmentDirections.actionProjectSettingsFragmentToSelectMusicFragment(
                                        LayoutIds.selectMusicRequest,
                                        SelectMusicData(
                                            state.music,
                                            state.project.id,
                                            state.selectedMusic
                                        )
                                    )
                                )
                            }, ErrorLoggingConsumer)
                    )

                }
                Observable.just(it)
            }

        // Resolution clicks load nothing and only re-emit the current project, so that the
        // navigation step below has a state to act on.
        val selectResolution = intent(ProjectSettingsPresenter::resolutionContainerClicks)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { Observable.just(Unit) }
                        .map<ProjectSettingsState> {
                            // A null project makes !! throw here, and onErrorReturn converts it
                            // into ErrorState, so no navigation happens.
                            ProjectOpenedState(getState().project!!)
                        }.onErrorReturn {
                            ErrorState(it)
                        }
                }
            }.flatMap {
                // The resolution options sheet is built from the project's orientation, with
                // LANDSCAPE used when the orientation is null.
                if (it is ProjectOpenedState) {
                    viewDisposables?.add(
                        Observable.just(it).flatMap { state ->
                            attachedSubject
                                .filter(IsTruePredicate)
                                .firstElement()
                                .map { state }
                                .toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ state ->
                                navigator.getState().navigate(
                                    ProjectSettingsFragmentDirections.actionProjectSettingsFragmentToBottomSheetOptionsDialogFragment(
                                        LayoutIds.resolutionOptionsRequest,
                                        BottomSheetOptionData.forOrientation(
                                            context,
                                            state.project.orientation
                                                ?: Orientation.LANDSCAPE
                                        )
                                    )
                                )
                            }, ErrorLoggingConsumer)
                    )

                }
                Observable.just(it)
            }

        // Logo clicks follow the same re-emit-and-navigate pattern, passing only the project id to
        // the logo screen.
        val selectLogo = intent(ProjectSettingsPresenter::logoContainerClicks)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { Observable.just(Unit) }
                        .map<ProjectSettingsState> {
                            ProjectOpenedState(getState().project!!)
                        }.onErrorReturn {
                            ErrorState(it)
                        }
                }
            }.flatMap {
                // Navigation waits for view attachment as in the other branches, so a click made
                // while detached opens the logo screen after the view attaches again.
                if (it is ProjectOpenedState) {
                    viewDisposables?.add(
                        Observable.just(it).flatMap { state ->
                            attachedSubject
                                .filter(IsTruePredicate)
                                .firstElement()
                                .map { state }
                                .toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ state ->
                                navigator.getState().navigate(
                                    ProjectSettingsFragmentDirections.actionProjectSettingsFragmentToLogoFragment(
                                        state.project.id
                                    )
                                )
                            }, ErrorLoggingConsumer)
                    )

                }
                Observable.just(it)
            }

        // A delete click does not delete anything yet. It only opens a confirmation sheet under
        // deleteOptionsRequest, and the actual deletion happens in the deleteClicks stream.
        val deleteProject = intent(ProjectSettingsPresenter::deleteContainerClicks)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { Observable.just(Unit) }
                        .map<ProjectSettingsState> {
                            ProjectOpenedState(getState().project!!)
                        }.onErrorReturn {
                            ErrorState(it)
                        }
                }
            }.flatMap {
                if (it is ProjectOpenedState) {
                    viewDisposables?.add(
                        Observable.just(it).flatMap { state ->
                            attachedSubject
                                .filter(IsTruePredicate)
                                .firstElement()
                                .map { state }
                                .toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // forProject receives null as its second argument.
                                navigator.getState().navigate(
                                    ProjectSettingsFragmentDirections.actionProjectSettingsFragmentToBottomSheetOptionsDialogFragment(
                                        LayoutIds.deleteOptionsRequest,
                                        BottomSheetOptionData.forProject(context, null)
                                    )
                                )
                            }, ErrorLoggingConsumer)
                    )

                }
                Observable.just(it)
            }

        // Converts the chosen OutputConfiguration into a Configuration with the same width and
        // height, then saves it. The project is read again afterwards so the state reflects what
        // the repository stored.
        val resolutionSelected = intent(ProjectSettingsPresenter::resolutionSelected)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { configuration ->
                            projectRepository.updateProjectConfiguration(
                                getState().project!!.id,
                                (configuration as OutputConfiguration).let { Configuration(it.width, it.height) }
                            ).flatMap {
                                // The id is read from state again after the update, so the reload
                                // targets the same project that was updated, provided the state
                                // has not changed in between.
                                projectRepository.getProjectById(getState().project!!.id)
                            }.toObservable()
                        }
                        .map<ProjectSettingsState> {
                            // ProjectClosedState makes the reducer replace the project and
                            // recompute selectedMusic. No navigation follows.
                            ProjectClosedState(it)
                        }.onErrorReturn {
                            ErrorState(it)
                        }
                }
            }

        // The project is deleted by the id in state. Each item the delete call emits is mapped to
        // the project still held in state, which serves only to carry the navigation that follows.
        val deleteSelected = intent(ProjectSettingsPresenter::deleteClicks)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap {
                            // If the deletion fails, the error becomes ErrorState and the user
                            // stays on this screen.
                            projectRepository.deleteProject(getState().project!!.id)
                                .toObservable()
                                .map { getState().project!! }
                        }
                        .map<ProjectSettingsState> {
                            // ProjectOpenedState leaves the reduced state unchanged, so the
                            // deleted project stays in state until the screen is left.
                            ProjectOpenedState(it)
                        }.onErrorReturn {
                            ErrorState(it)
                        }
                }
            }.flatMap {
                if (it is ProjectOpenedState) {
                    viewDisposables?.add(
                        Observable.just(it).flatMap { state ->
                            attachedSubject
                                .filter(IsTruePredicate)
                                .firstElement()
                                .map { state }
                                .toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // After a deletion the screen navigates to the main tab.
                                navigator.getState().navigate(
                                    ProjectSettingsFragmentDirections.actionProjectSettingsFragmentToMainTabFragment()
                                )
                            }, ErrorLoggingConsumer)
                    )

                }
                Observable.just(it)
            }

        // Video clicks only reload the current project by id. The reducer then refreshes
        // selectedMusic, which picks up a music choice saved elsewhere.
        val musicSelected = intent(ProjectSettingsPresenter::videoClicks)
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap {
                            projectRepository.getProjectById(getState().project!!.id)
                                .toObservable()
                        }
                        .map<ProjectSettingsState> {
                            // Any music choice made in the picker reaches this screen only through
                            // this reload.
                            ProjectClosedState(it)
                        }.onErrorReturn {
                            ErrorState(it)
                        }
                }
            }

        // All eight intent streams are handed to connectStates together, and their emitted changes
        // are what reduce receives.
        connectStates(
            created,
            selectMusic,
            selectResolution,
            selectLogo,
            deleteProject,
            resolutionSelected,
            deleteSelected,
            musicSelected
        )
    }


}
