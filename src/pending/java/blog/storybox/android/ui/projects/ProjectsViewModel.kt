/*
 * Keeps the list of project items for a projects screen in step with ProjectDao. loadProjects
 * orders the user's projects by newest modification and builds an item for each with its duration
 * and thumbnails. It publishes the items to projects on the main thread, or sends any failure to
 * errors. removeProject and addProject edit the current list without reloading it.
 */
package blog.storybox.android.ui.projects

import androidx.lifecycle.MutableLiveData
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.media.SingleLiveEvent
import blog.storybox.android.model.Project
import blog.storybox.android.ui.common.BaseViewModel
import blog.storybox.android.ui.projects.items.ProjectItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProjectsViewModel(private val roomDataSource: ProjectDao) : BaseViewModel() {
    val projects = MutableLiveData<List<ProjectItem>>(emptyList())
    val errors = SingleLiveEvent<Throwable>()
    /**
     * Starts false. The filter in loadProjects drops each emitted list while this holds anything
     * but false, null included.
     */
    val loading = MutableLiveData<Boolean>(false)

    fun removeProject(item: ProjectItem) {
        // A null list stays null. Otherwise the first item equal to the given one is dropped, and
        // the rest keep their order.
        val updatedProjects = projects.value?.toMutableList()
        updatedProjects?.remove(item)
        projects.value = updatedProjects?.toList()
    }

    fun deleteProject(project: Project) {
        // The database row is deleted before the project directory is handled.
        try {
            // Any exception from the database delete is published through errors, and the
            // project directory is kept.
            roomDataSource.deleteProject(project.videoProject.projectId).c()
        } catch (e: Exception) {
            // postValue lets the error be published even when deleteProject runs off the main
            // thread.
            errors.postValue(e)
            return
        }
        org.apache.commons.io.b.j(project.projectDirectory)
    }

    fun loadProjects() {
        val disposable = roomDataSource
                .getUserProjects()
                .A()
                .map { ProjectsSorter.sortByModification(it) }
                .map { ProjectItemMapper.toItems(it) }
                .subscribeOn(Schedulers.io())
                .filter { loading.value == false }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ projectItems -> projects.value = projectItems }, { throwable ->
                    k.a.a.d(throwable, "Error loading projects")
                    // Set directly, because observeOn has already moved this callback to the main
                    // thread.
                    errors.value = throwable
                })

        addDisposable(disposable)
    }

    private object ProjectItemMapper {
        fun toItems(projects: List<Project>) = projects.map { ProjectItem(it, it.getExactTotalDuration(), it.findThumbnailVideo(), it.findThumbnailImage()) }
    }

    private object ProjectItemModificationComparator : Comparator<ProjectItem> {
        /**
         * Negating compareTo puts newer items first. With modifications 5 and 9, compareTo gives a
         * negative result, negation makes it positive, so 9 sorts ahead.
         */
        override fun compare(projectItem1: ProjectItem, projectItem2: ProjectItem) =
                projectItem1.project.lastModification.compareTo(projectItem2.project.lastModification).unaryMinus()
    }

    private object ProjectsSorter {
        object ProjectModificationComparator : Comparator<Project> {
            override fun compare(project1: Project, project2: Project) =
                    project1.lastModification.compareTo(project2.lastModification).unaryMinus()
        }

        /**
         * sortedWith is stable, so projects with equal lastModification keep the DAO's order.
         */
        fun sortByModification(projects: List<Project>) = projects.sortedWith(ProjectModificationComparator)
    }

    fun addProject(item: ProjectItem) {
        val updatedProjects = projects.value?.toMutableList()
        updatedProjects?.add(item)
        // The appended item is placed by its lastModification, not left at the end. A null list
        // stays null.
        projects.value = updatedProjects?.sortedWith(ProjectItemModificationComparator)
    }
}
