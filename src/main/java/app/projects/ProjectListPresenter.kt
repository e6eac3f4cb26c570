package app.projects

import android.app.Activity
import androidx.navigation.NavDirections
import app.events7.ProjectModel
import app.injection.LayoutIds
import app.inputdialog.InputResult
import app.maintab.MainTabDirections
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The project list of the main tab, written from its screen (ProjectsFragment), its view streams
 * (ProjectsViewEvents), its results (ProjectListResult, SingleProjectResult, ProjectsEmpty,
 * ProjectsError, ProjectsToggle) and the component's factory (repository, navigator, activity,
 * collaboration client). Projects are loaded on create; a picked project opens; a rename typed in
 * the input sheet is stored; the card's options open the project's options sheet, whose delete,
 * once confirmed, removes the project and reloads the list. The search and sort results carry the
 * project they were picked on: search keeps the projects whose names contain its name, and sort
 * puts the last modified first.
 */
class ProjectListPresenter(
    private val projectRepository: ProjectRepository,
    private val navigator: ProjectActions,
    private val activity: Activity,
    private val collaborationServiceProvider: ProjectClient
) : BaseMviPresenter<ProjectsViewEvents, ProjectsFullViewState, Any>() {

    override fun createDefaultState(): ProjectsFullViewState = ProjectsFullViewState()

    override fun reduce(previousState: ProjectsFullViewState, action: Any): ProjectsFullViewState =
        when (val changes = action as ProjectsResult) {
            is ProjectListResult -> previousState.copy(error = null, projects = changes.projects, loading = false)
            is SingleProjectResult -> previousState.copy(
                projects = previousState.projects.map { if (it.getId() == changes.project.getId()) changes.project else it }
            )
            is ProjectsError -> previousState.copy(error = changes.error, loading = false)
            is ProjectsToggle -> previousState.copy(loading = changes.enabled)
            ProjectsEmpty -> previousState
        }

    override fun initialize() {
        val loads = intent(ProjectsViewEvents::onCreated)
            .switchMap { loadProjects().startWithItem(ProjectsToggle(true)) }

        // A tap on a card (renameRequests: the card clicks of projects not deleted) opens it too.
        val opens = Observable.merge(intent(ProjectsViewEvents::itemSelections), intent(ProjectsViewEvents::renameRequests))
            .map<ProjectsResult> {
                val model = it as ProjectModel
                open(model.project)
                ProjectsEmpty
            }
            .onErrorReturn { error: Throwable -> ProjectsError(error) }

        // The input sheet returns the typed name with the project it was opened for as its context.
        val renames = intent(ProjectsViewEvents::newProjectClicks)
            .switchMap { result ->
                val input = result as InputResult
                val model = input.context as ProjectModel
                (projectRepository.renameProject(model.getId(), input.text) as Single<*>).toObservable()
                    .map<ProjectsResult> { SingleProjectResult(model.copy(project = model.project.copy(name = input.text))) }
                    .onErrorReturn { error: Throwable -> ProjectsError(error) }
            }

        // The card's options button (and a tap on a project deleted elsewhere) opens the project's
        // options sheet; its "delete" (the title read as titleScroll) opens the delete
        // confirmation, under the filter request code, whose "delete" deletes the project.
        val options = intent(ProjectsViewEvents::deleteRequests)
            .map<ProjectsResult> {
                val model = it as ProjectModel
                navigate(MainTabDirections.actionToBottomSheetOptions(LayoutIds.dialogRequestCode,
                    BottomSheetOptionData.forProjectItem(true, model, model.project.name, model.isOwner())))
                ProjectsEmpty
            }
        val confirmations = intent(ProjectsViewEvents::scrollEvents)
            .map<ProjectsResult> {
                navigate(MainTabDirections.actionToBottomSheetOptions(LayoutIds.filterRequestCode,
                    BottomSheetOptionData.forProject(activity, it as ProjectModel)))
                ProjectsEmpty
            }

        val deletes = intent(ProjectsViewEvents::filterChanges)
            .switchMap { request ->
                val model = request as ProjectModel
                (projectRepository.deleteProject(model.getId()) as Single<*>).toObservable()
                    .flatMap { loadProjects() }
                    .onErrorReturn { error: Throwable -> ProjectsError(error) }
            }

        val searches = intent(ProjectsViewEvents::searchQueries)
            .switchMap { query ->
                loadProjects { projects -> projects.filter { it.project.name.contains((query as ProjectModel).project.name, ignoreCase = true) } }
            }

        val sorts = intent(ProjectsViewEvents::sortChanges)
            .switchMap { loadProjects { projects -> projects.sortedByDescending { it.project.lastModifiedDate } } }

        // While the tab is open it hears of the shared projects the collaboration service stores
        // (listening registers the client with the service, which starts their sync); each one
        // reloads the list.
        val shared = intent(ProjectsViewEvents::onCreated)
            .switchMap {
                (collaborationServiceProvider.listProjects() as Observable<*>).switchMap { loadProjects() }
                    .onErrorReturn { error: Throwable -> ProjectsError(error) }
            }

        connectStates(loads, opens, renames, options, confirmations, deletes, searches, sorts, shared)
    }

    private fun loadProjects(select: (List<ProjectModel>) -> List<ProjectModel> = { it }): Observable<ProjectsResult> =
        (projectRepository.getProjects() as Single<*>).toObservable()
            .map<ProjectsResult> { projects ->
                @Suppress("UNCHECKED_CAST")
                ProjectListResult(select((projects as List<Project>).filterNot { it.deleted }.map { ProjectModel(it) }))
            }
            .onErrorReturn { error: Throwable -> ProjectsError(error) }

    private fun open(project: Project) = navigate(MainTabDirections.actionToProject(project.id, project.name), main = true)

    /** The project opens in the main host (the editor's graph); the sheets open in the main tab's host. */
    private fun navigate(directions: NavDirections, main: Boolean = false) {
        viewDisposables?.add(
            Observable.just(directions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (if (main) navigator.getEvents() else navigator.getState()).navigate(it) }, ErrorLoggingConsumer)
        )
    }
}
