package blog.storybox.android.features.main.projects.collaboration.sceneselect

import app.collaboration.sceneselect.SceneSelectFragmentArgs
import app.collaboration.sceneselect.SceneSelectFullViewState
import app.collaboration.sceneselect.SceneSelectView
import app.collaboration.sceneselect.SceneSelectViewModel
import app.events4.SelectSceneAdapter
import app.decoration.BottomSpacingDecoration
import app.injection.StringIds
import app.injection.ViewResourceIds
import app.nav.ViewModelLazy
import app.rx.bindings.createOnResumeEvents
import app.rx.view.clicks
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SceneSelectFragment : SceneSelectBaseFragment(StringIds.fragmentSceneSelect),
    SceneSelectView {
  @Inject
  override lateinit var presenter: SceneSelectViewModel

  @Inject
  lateinit var adapter: SelectSceneAdapter

  // Navigation arguments of this screen, read from the fragment's arguments bundle
  private val viewModel by ViewModelLazy(SceneSelectFragmentArgs::class) {
    // Throws when the fragment was created without arguments, so a missing bundle fails on first
    // access instead of passing null on.
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  /**
   * Maps each resume event to the navigation data, so the presenter gets it again every time the
   * screen resumes.
   */
  override fun onCreated(): Observable<SceneSelectData> {
    return this.createOnResumeEvents()
        .map { viewModel.data }
  }

  override fun onViewReady() {
    super.onViewReady()
    binding.setFragment(this)
    binding.sceneList.adapter = adapter
    binding.sceneList.addItemDecoration(BottomSpacingDecoration(resources.getDimension(ViewResourceIds.bottomSpacing)))
  }

  override fun render(viewState: Any) {
    // Any state type other than SceneSelectFullViewState throws ClassCastException here.
    renderState(viewState as SceneSelectFullViewState)
  }

  override fun selectClicks(): Observable<Any> {
    return binding.invite.clicks()
  }

  override fun inviteClicks(): Observable<Any> {
    return adapter.subject
  }

  fun renderState(viewState: SceneSelectFullViewState) {
    // The state is stored for the binding before the list items are replaced.
    stateHolder.viewState.set(viewState)
    adapter.setItems(viewState.items)
  }
}
