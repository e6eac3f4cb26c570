/*
 * Binds the import-media screen's views to the ImportMediaEvents streams that the injected
 * presenter consumes, and hands each view state the presenter renders to the base class state
 * holder.
 */
package blog.selmetec.android.features.main.projects.addscene.importmedia

import androidx.navigation.fragment.navArgs
import app.listitem.ListItemModel
import app.databinding.ImportMediaBinding
import com.jakewharton.rxbinding4.view.clicks
import app.state2.ItemState
import importmedia.ImportMediaEvents
import importmedia.ImportMediaFragmentArgs
import importmedia.ImportMediaFullViewState
import importmedia.ImportMediaPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import res.IntegerIds
import app.injection.LayoutIds
import app.injection.StringIds
import app.rx.bindings.createOnResumeEvents
import app.graphics.distinctTextChanges

internal class ImportMediaFragment : ImportMediaFragmentBase(LayoutIds.importMedia), ImportMediaEvents {

  @Inject override lateinit var presenter: ImportMediaPresenter

  /**
   * Injected subject of item results; this fragment only subscribes to it, inside onResumed.
   */
  @Inject
  lateinit var fragmentResult: PublishSubject<ItemState>

  private val viewModel by navArgs<ImportMediaFragmentArgs>()

  override fun onViewReady() {
    super.onViewReady()
    (binding as ImportMediaBinding).setFragment(this)
  }

  // Emits when the bottom-sheet list opened by this screen returns the matching item
  override fun onResumed(): Observable<Unit> {
    // A result passes only if its index equals the request-code integer resource and its total is
    // stateIdle. Its payload is then cast to ListItemModel, which throws if another type arrives,
    // and only an item titled importMediaOption is turned into Unit.
    return fragmentResult.filter {
      it.index == resources.getInteger(IntegerIds.importMediaRequestCode) && it.total == ItemState.stateIdle
    }.map { it.payload as ListItemModel }
        .filter { it.title == StringIds.importMediaOption }
        .map { Unit }
  }

  override fun onPaused(): Observable<Unit> =
    (binding as ImportMediaBinding).statusIcon.clicks()

  override fun onImported(): Observable<String> =
    (binding as ImportMediaBinding).titleInput.distinctTextChanges()

  override fun onFailed(): Observable<String> =
    (binding as ImportMediaBinding).captionInput.distinctTextChanges()

  override fun onCancelled(): Observable<Unit> =
    (binding as ImportMediaBinding).actionButton.clicks()

  /**
   * There is no take(1) here, so the navigation data is emitted again each time
   * createOnResumeEvents emits.
   */
  override fun onCreated(): Observable<ImportMediaData> =
    createOnResumeEvents().map {
      viewModel.data
    }

  override fun renderViewState(viewState: ImportMediaFullViewState) {
    // Only the state holder is set; no view is updated directly here.
    stateHolder.state.set(viewState)
  }
}
