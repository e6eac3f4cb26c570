package blog.selmetec.android.features.main.projects.projectsettings

import fragmentresult.FragmentResult
import io.reactivex.rxjava3.subjects.PublishSubject
import lifecycleevents.lifecycleEvents
import navargs.ArgsLazy
import app.projectsettings.ProjectSettingsFragmentArgs
import app.projectsettings.ProjectSettingsFullViewState
import projectsettings.ProjectSettingsView
import app.projectsettings.ProjectSettingsViewModel
import res.IntegerIds
import app.injection.LayoutIds
import viewclicks.clicks

class ProjectSettingsFragment : ProjectSettingsFragmentBase(LayoutIds.project_settings_fragment), ProjectSettingsView {
  override lateinit var presenter: ProjectSettingsViewModel
  lateinit var fragmentResult: PublishSubject<FragmentResult>

  // Navigation arguments, read lazily from the fragment's argument bundle
  private val args by ArgsLazy(ProjectSettingsFragmentArgs::class) {
    // Missing arguments fail fast instead of yielding a default project id.
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  /**
   * Each lifecycle event re-emits the project id; args resolve on first emission.
   */
  override fun onCreated() = lifecycleEvents().map { args.id }

  override fun deleteContainerClicks() = binding.deleteContainer.clicks()

  override fun resolutionContainerClicks() = binding.resolutionContainer.clicks()

  /**
   * Needs both an OK result and the resolution request code; a payload of another type throws in
   * map and ends the stream.
   */
  override fun resolutionSelected() = fragmentResult
      .filter { it.resultCode == FragmentResult.resultOk }
      .filter { it.requestCode == resources.getInteger(IntegerIds.resolution_request_code) }
      .map(ProjectSettingsModelExtractor)
      .map(ProjectSettingsOutputConfigMapper)

  override fun logoContainerClicks() = binding.logoContainer.clicks()

  override fun onViewReady() {
    super.onViewReady()
    binding.fragment = this
  }

  override fun musicContainerClicks() = binding.musicContainer.clicks()

  override fun renderState(viewState: ProjectSettingsFullViewState) {
    stateHolder.viewState().set(viewState)
  }

  /**
   * Matches on request code only, so any result code, cancelled included, emits Unit.
   */
  override fun videoClicks() = fragmentResult
      .filter { it.requestCode == resources.getInteger(IntegerIds.video_request_code) }
      .map(ProjectSettingsEventConsumer)

  /**
   * Emits Unit only for an OK delete result whose chosen item is the delete entry.
   */
  override fun deleteClicks() = fragmentResult
      .filter { it.requestCode == resources.getInteger(IntegerIds.delete_request_code) && it.resultCode == FragmentResult.resultOk }
      .map(ProjectSettingsListItemExtractor)
      .filter(ProjectSettingsTypeFilter)
      .map(ProjectSettingsIgnoreItem)
}
