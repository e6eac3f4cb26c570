/*
 * Presents project settings: row clicks and results published on fragmentResult become RxJava
 * streams for the presenter, and each view state the presenter renders is stored in the state
 * holder. The result streams tell their sources apart by request codes read from resources on
 * every emission, so the fragment must be attached while they run, and fragmentResult must be set
 * before they are built.
 */
package blog.selmetec.android.features.main.projects.projectsettings

import app.state2.ItemState
import io.reactivex.rxjava3.subjects.PublishSubject
import app.rx.bindings.lifecycleEvents
import androidx.navigation.fragment.navArgs
import app.databinding.ProjectSettingsBinding
import app.projectsettings.ProjectSettingsFragmentArgs
import app.projectsettings.ProjectSettingsFullViewState
import app.projectsettings.ProjectSettingsPresenter
import app.projectsettings.ProjectSettingsViewModel
import res.IntegerIds
import app.injection.LayoutIds
import com.jakewharton.rxbinding4.view.clicks

class ProjectSettingsFragment : ProjectSettingsFragmentBase(LayoutIds.project_settings_fragment), ProjectSettingsPresenter {
  override lateinit var presenter: ProjectSettingsViewModel
  /**
   * Must be assigned before any result stream is requested, because reading an unset lateinit
   * property throws.
   */
  lateinit var fragmentResult: PublishSubject<ItemState>

  // Navigation arguments, read lazily from the fragment's argument bundle
  private val args by navArgs<ProjectSettingsFragmentArgs>()

  /**
   * Emits the navigation id on every lifecycle event; the arguments are first read at the first
   * emission.
   */
  override fun onCreated() = lifecycleEvents().map { args.id }

  override fun deleteContainerClicks() = settingsBinding.nameRow.clicks()

  override fun resolutionContainerClicks() = settingsBinding.deleteRow.clicks()

  /**
   * Keeps idle results carrying the resolution code, then casts their list item's data to an
   * OutputConfiguration.
   */
  override fun resolutionSelected() = fragmentResult
      .filter { it.total == ItemState.stateIdle }
      .filter { it.index == resources.getInteger(IntegerIds.resolution_request_code) }
      .map(ProjectSettingsModelExtractor)
      .map(ProjectSettingsOutputConfigMapper)

  override fun logoContainerClicks() = settingsBinding.visibilityRow.clicks()

  override fun onViewReady() {
    super.onViewReady()
    settingsBinding.setFragment(this)
  }

  override fun musicContainerClicks() = settingsBinding.exportRow.clicks()

  override fun renderViewState(viewState: ProjectSettingsFullViewState) {
    stateHolder.state.set(viewState)
  }

  override fun videoClicks() = fragmentResult
      .filter { it.index == resources.getInteger(IntegerIds.video_request_code) }
      .map(ProjectSettingsEventConsumer)

  /**
   * Keeps idle delete-code results whose item title is the delete id, then emits Unit for each
   * one.
   */
  override fun deleteClicks() = fragmentResult
      .filter { it.index == resources.getInteger(IntegerIds.delete_request_code) && it.total == ItemState.stateIdle }
      .map(ProjectSettingsListItemExtractor)
      .filter(ProjectSettingsTypeFilter)
      .map(ProjectSettingsIgnoreItem)

  private val settingsBinding get() = binding as ProjectSettingsBinding
}
