/*
 * Shows a list of scenes and connects the screen to the injected SceneSelectViewModel presenter.
 * Each resume emits the SceneSelectData from the navigation arguments. Confirm-button clicks go
 * out through selectClicks, and the adapter's subject goes out through inviteClicks. Incoming
 * states are stored in stateHolder and copied into the adapter.
 */
package blog.selmetec.android.features.main.projects.collaboration.sceneselect

import app.collaboration.sceneselect.SceneSelectFragmentArgs
import app.collaboration.sceneselect.SceneSelectFullViewState
import app.collaboration.sceneselect.SceneSelectView
import app.collaboration.sceneselect.SceneSelectViewModel
import app.events4.SelectSceneAdapter
import app.decoration.BottomSpacingDecoration
import app.injection.StringIds
import app.injection.ViewResourceIds
import androidx.navigation.NavArgsLazy
import app.databinding.SceneSelectFragmentBinding
import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData
import app.rx.bindings.createOnResumeEvents
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SceneSelectFragment : SceneSelectBaseFragment(StringIds.fragmentSceneSelect),
    SceneSelectView {
  @Inject
  override lateinit var presenter: SceneSelectViewModel

  @Inject
  lateinit var adapter: SelectSceneAdapter

  // Navigation arguments of this screen, read from the fragment's arguments bundle
  private val viewModel by NavArgsLazy(SceneSelectFragmentArgs::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  /**
   * This fires on every resume, not only the first, so the presenter gets the same SceneSelectData
   * again whenever the screen comes back. A missing arguments bundle throws at the first resume.
   */
  override fun onCreated(): Observable<SceneSelectData> {
    return this.createOnResumeEvents()
        .map { viewModel.data }
  }

  override fun onViewReady() {
    super.onViewReady()
    sceneSelectBinding.setFragment(this)
    sceneSelectBinding.sceneList.adapter = adapter
    // getDimension gives the spacing in pixels as a float.
    sceneSelectBinding.sceneList.addItemDecoration(BottomSpacingDecoration(resources.getDimension(ViewResourceIds.bottomSpacing)))
  }

  private val sceneSelectBinding get() = binding as SceneSelectFragmentBinding

  override fun renderViewState(viewState: SceneSelectFullViewState) {
    renderState(viewState as SceneSelectFullViewState)
  }

  override fun selectClicks(): Observable<Any> {
    // map<Any> only widens the click type so it fits the interface.
    return sceneSelectBinding.confirmButton.clicks().map<Any> { it }
  }

  override fun inviteClicks(): Observable<Any> {
    return adapter.subject
  }

  fun renderState(viewState: SceneSelectFullViewState) {
    stateHolder.state.set(viewState)
    // toMutableList hands the adapter its own copy, so later changes to the state's list do not
    // reach it.
    adapter.items = viewState.items.toMutableList()
  }
}
