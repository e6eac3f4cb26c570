/*
 * Connects the recovery screen's tab layout, list adapter, name input and action button to the
 * RecoveryEvents streams read by the injected AddSceneViewModel. It also pushes each view state
 * back into the views. The tab layout both feeds the filter stream and is reselected on every
 * render from the state's videos flag.
 */
package blog.selmetec.android.features.main.projects.addscene.recovery

import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding4.material.selectionEvents
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.rx.clicks.RecoveryAdapter
import app.injection.LayoutIds
import app.rx.bindings.createOnResumeEvents
import app.databinding.RecoveryBinding
import app.graphics.distinctTextChanges
import app.addscene3.AddSceneViewModel
import scenerecovery.RecoveryEvents
import scenerecovery.RecoveryFragmentArgs
import app.addscene3.RecoveryFullViewState

internal class RecoveryFragment : RecoveryFragmentBase(LayoutIds.recovery), RecoveryEvents {

  @Inject override lateinit var presenter: AddSceneViewModel

  @Inject lateinit var adapter: RecoveryAdapter

  private val viewModel by navArgs<RecoveryFragmentArgs>()

  override fun onViewReady() {
    super.onViewReady()
    (binding as RecoveryBinding).setFragment(this)
    (binding as RecoveryBinding).recyclerView.adapter = adapter
  }

  /**
   * Emits true while the first tab is selected. distinctUntilChanged drops repeats, such as when
   * renderViewState selects the tab that is already current.
   */
  override fun onFilterSelected(): Observable<Boolean> =
    (binding as RecoveryBinding).tabLayout.selectionEvents()
        .map { (binding as RecoveryBinding).tabLayout.selectedTabPosition == 0 }
        .distinctUntilChanged()

  override fun onItemClicks(): Observable<out Any> = adapter.subject

  override fun onCreated(): Observable<RecoveryData> =
    createOnResumeEvents()
        .take(1)
        .map { viewModel.data }

  override fun onNameChanged(): Observable<String> =
    (binding as RecoveryBinding).inputText.distinctTextChanges()

  override fun onAddSceneClicked(): Observable<Unit> =
    (binding as RecoveryBinding).actionButton.clicks()

  override fun renderViewState(viewState: RecoveryFullViewState) {
    stateHolder.state.set(viewState)
    // The adapter receives only the filtered items from the state.
    adapter.submitList(viewState.filteredItems)
    // First tab when the state has videos, otherwise the second one
    (binding as RecoveryBinding).tabLayout.selectTab((binding as RecoveryBinding).tabLayout.getTabAt(if (viewState.videos) 0 else 1))
  }
}
