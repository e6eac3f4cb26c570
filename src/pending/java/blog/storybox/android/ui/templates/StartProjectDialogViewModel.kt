/*
 * Creates a project in one reactive chain. It makes a new folder, copies the first stored logo for
 * the orientation into the template, inserts the project keyed by the folder name and copies its
 * assets. The resulting Project goes to createdProject, and any failure along the chain goes to
 * error.
 */
package blog.storybox.android.ui.templates

import androidx.lifecycle.MutableLiveData
import blog.storybox.android.Application
import blog.storybox.android.core.repositories.ProjectRepository
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.media.AuthService
import blog.storybox.android.media.SingleLiveEvent
import blog.storybox.android.model.Project
import blog.storybox.android.model.Template
import blog.storybox.android.ui.common.BaseViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class StartProjectDialogViewModel(
    projectRepository: ProjectRepository,
    private val projectDao: ProjectDao
) : BaseViewModel() {

  val createdProject = MutableLiveData<Project>()
  val error = SingleLiveEvent<Throwable>()
  // One creation per view model: a dialog recreated on rotation keeps this view model.
  private var started = false

  fun createProject(template: Template, orientation: Orientation) {
    if (started) return
    started = true
    // The folder is named by the current time in milliseconds, e.g. 1234567890123, which a later
    // step parses back into a number.
    val create = Single.fromCallable { // get new project folder
          val projectFolder = File(
              Application.Keys.projectsDirectory,
              System.currentTimeMillis().toString() + "/"
          )
          if (!projectFolder.exists()) {
            projectFolder.mkdirs()
          }
          AuthService.prepareFolder(projectFolder)

          return@fromCallable projectFolder
        }
        .flatMap { projectFolder ->
          return@flatMap projectDao.getLogos(orientation)
              .doOnSuccess { logos ->
                if (!logos.isEmpty()) {
                  // Only the first logo is used, and the template itself is changed; with no
                  // logos, the template's logo location stays as it was.
                  template.videoProject.logoLocation = logos.first().localLogoFile.absolutePath
                }
              }
              .map {
                // Maps back to the folder so that the next step still has it after the logo
                // lookup.
                return@map projectFolder
              }
        }
        .flatMap { folder ->
          return@flatMap projectDao.insertProject(template, folder.name.toLong(), orientation)
        }
        .flatMap { project ->
          return@flatMap project.copyAssets()
        }
        .z(Schedulers.c())
        .s(AndroidSchedulers.mainThread())
        .subscribe({
          createdProject.value = it
        }, {
          error.value = it
        })

    addDisposable(create)
  }

}
